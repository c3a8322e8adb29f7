/*
 * Static string helpers: joining collections or arrays (comma by default), a substring clamped at
 * its end, an email check through Android's Patterns, lowercase hex output with optional colons,
 * and UTF-8 URL encoding and decoding that swallow errors.
 */
package com.lanviza.text;

import android.text.TextUtils;
import android.util.Patterns;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class StringUtils {
	public static String join(Collection<String> strings, Character separator) {
		StringBuilder sb = new StringBuilder();
		boolean first = true;

		for (String s : strings) {
			// A null separator joins the strings with nothing between them.
			if (!first && separator != null) {
				sb.append(separator);
			}
			first = false;

			sb.append(s);
		}

		return sb.toString();
	}

	public static String join(Collection<String> strings) {
		return join(strings, ',');
	}

	public static String join(String[] strings, Character separator) {
		return join(Arrays.asList(strings), separator);
	}

	public static String join(String[] strings) {
		// The raw Collection cast selects the comma-joining Collection overload rather than
		// join(List).
		return join((Collection) Arrays.asList(strings));
	}

	/**
	 * Each element is appended through its string form, so a null element appears as "null".
	 */
	public static String join(List strings) {
		StringBuilder sb = new StringBuilder();

		boolean first = true;
		for (Object s : strings) {
			if (!first) {
				sb.append(',');
			}
			first = false;
			sb.append(s);
		}
		return sb.toString();
	}

	public static String safeSubstring(String s, int start, int end) {
		if (s == null) {
			s = "";
		}
		// Only end is clamped and a null string becomes empty, so ("abc", 1, 10) gives "bc", while
		// a start beyond the length still throws.
		return s.substring(start, Math.min(s.length(), end));
	}

	public static boolean isValidEmail(CharSequence target) {
		if (TextUtils.isEmpty(target)) {
			return false;
		} else {
			return Patterns.EMAIL_ADDRESS.matcher(target).matches();
		}
	}

	public static String toHex(byte[] data) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			// Adding 0x100 forces three hex digits and substring(1) keeps the low two, so 0x0a
			// becomes 0x10a, then "10a", then "0a".
			buf.append(Integer.toString((data[i] & 0xff) + 0x100, 16).substring(1));
		}
		return buf.toString();
	}

	public static String toHexWithColons(byte[] data) {
		String s = toHex(data);
		// Each byte takes two hex characters plus a colon; s.length() / 2 is the byte count.
		char[] buf = new char[s.length() + s.length() / 2];
		for (int j, i = j = 0; i < s.length(); j += 3, i += 2) {
			buf[j] = s.charAt(i);
			buf[j + 1] = s.charAt(i + 1);
			buf[j + 2] = ':';
		}
		// Drops the final colon, so {0x0a, 0xff} gives "0a:ff:" cut to "0a:ff".
		return new String(buf, 0, buf.length - 1);
	}

	public static String urlEncode(String s) {
		String encoded = null;
		try {
			encoded = URLEncoder.encode(s, "UTF-8");
		} catch (Throwable ignored) {
		}
		// Stays null if encoding throws, so callers must handle a null result.
		return encoded;
	}

	public static String urlDecode(String s) {
		try {
			// turn \xNN escapes into %NN so they are decoded as well
			String escaped = s.replaceAll("\\\\x([0-9a-fA-F][0-9a-fA-F])", "%$1");
			return URLDecoder.decode(escaped, "UTF-8");
		} catch (Exception ignored) {
			// Any decoding failure, such as a malformed % sequence, returns the input unchanged.
			return s;
		}
	}
}
