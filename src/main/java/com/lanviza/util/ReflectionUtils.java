/*
 * Finds a method by name alone, ignoring parameter types and inherited methods, since
 * getDeclaredMethods lists only the class's own; among overloads, the one returned depends on the
 * runtime's order.
 */
package com.lanviza.util;

import java.lang.reflect.Method;

/**
 * Reflection helpers.
 */
public class ReflectionUtils {
	/**
	 * The first declared method of type with that name, made accessible, or null.
	 */
	public static Method findMethod(Class type, String name) {
		for (Method method : type.getDeclaredMethods()) {
			if (method.getName().equals(name)) {
				method.setAccessible(true);
				return method;
			}
		}
		return null;
	}
}
