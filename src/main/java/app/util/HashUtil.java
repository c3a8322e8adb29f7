/*
 * Holds only a static helper, and the private constructor keeps the class from being instantiated.
 */
package app.util;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-way hashes of ids handed to trackers, so they never see the plain id.
 */
public final class HashUtil {

    private HashUtil() {
    }

    /**
     * SHA-256 of the value salted with the app's package name, as lower-case hex.
     */
    public static String encrypt(Context context, String value) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // The package name is fed into the digest before the value, so the same value hashes
        // differently under another package name.
        digest.update(context.getPackageName().getBytes(StandardCharsets.UTF_8));
        byte[] hash = digest.digest(value.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // %02x prints each byte as two unsigned hex digits, so -1 becomes ff and 10 becomes
            // 0a, and the 32-byte digest always yields 64 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
