/*
 * Joins byte arrays in two passes: one sums the lengths, and the other copies each array at a
 * running offset.
 */
package app.core;

/**
 * Byte array helpers for the BLE frames.
 */
public final class ByteArrays {

    /**
     * The arrays one after the other; concat(a, b) and concat(new byte[][]{a, b}) are the same.
     */
    public static byte[] concat(byte[]... arrays) {
        int length = 0;
        for (byte[] array : arrays) {
            // A null element throws NullPointerException; no arguments at all give an empty array.
            length += array.length;
        }
        byte[] result = new byte[length];
        int offset = 0;
        for (byte[] array : arrays) {
            // Example: [1, 2] then [3] are copied at offsets 0 and 2, giving [1, 2, 3].
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }
}
