/*
 * Splits a scanned parameter at its first '=' and URL-decodes the value part.
 */
package app.core;

import android.net.Uri;

import java.util.regex.Pattern;

/**
 * Reads one query parameter of a scanned vehicle code ("plate=AB-123-CD"): its value, decoded, is a plate
 * candidate; a parameter without '=' is taken whole.
 */
public final class QrParamParser {
    /**
     * Compiled once and reused for every parse.
     */
    public static final Pattern PATTERN = Pattern.compile("=");

    private QrParamParser() {
    }

    public static String parseValue(String param) {
        // The limit of 2 keeps later '=' signs in the value. For example, "a=b=c" gives "b=c", and
        // "abc" gives the single part "abc".
        String[] pair = PATTERN.split(param, 2);
        // Decodes percent escapes; for example, "plate=AB%2D123" gives "AB-123".
        return Uri.decode(pair.length == 2 ? pair[1] : pair[0]);
    }
}
