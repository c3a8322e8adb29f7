/*
 * Collection helpers: a test for whether any element is an instance of a class, a copy into a
 * HashSet that drops duplicates, and filtering an array through a Predicate into a new list.
 */
package com.lanviza.util;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class CollectionUtils {
	public static boolean containsInstanceOf(Collection collection, Class type) {
		for (Object object : collection) {
			if (type.isInstance(object)) {
				return true;
			}
		}
		return false;
	}

	public static Collection copyToSet(Collection collection) {
		return new HashSet(collection);
	}

	public static <T> List<T> filter(T[] collection, Predicate<T> predicate) {
		if (collection == null) {
			// A null array gives null rather than an empty list.
			return null;
		}

		List<T> filtered = new LinkedList<T>();
		for (T t : collection) {
			if (predicate.accept(t)) {
				filtered.add(t);
			}
		}

		return filtered;
	}
}
