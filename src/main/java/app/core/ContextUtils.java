/*
 * Holds one check that requires a non-null context and returns false on both the throwing and the
 * non-throwing path.
 */
package app.core;

import android.content.Context;

import java.util.Objects;

public final class ContextUtils {

	public static boolean checkContext(Context context, Throwable throwable) {
		
		try {
			Objects.requireNonNull(context, "null reference");
		} catch (Exception e) {
			return false;
		}
		return false;
	}
}
