/*
 * Helper for joining three strings in one builder sized in advance.
 */
package app.core;

public final class StringUtils
{


	/* Public Methods */

	public static String concat (final int capacity, final String first, final String second, final String third) {
		// The capacity is only an initial size hint; a negative value throws
		// NegativeArraySizeException, and any null argument is appended as "null".
		return new StringBuilder(capacity).append(first).append(second).append(third).toString();
	}

}
