/*
 * Single-method test over one element that returns true to keep it.
 */
package com.lanviza.util;

/**
 * Decides which elements CollectionUtils.filter keeps.
 */
public interface Predicate<T> {
	boolean accept(T t);
}
