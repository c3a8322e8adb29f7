/*
 * Decodes ZigZag-encoded integers, so 0, 1, 2, 3 map back to 0, -1, 1, -2.
 */
package app.core;

public final class ZigZag
{
    public static int zigZagDecode32(final int n) {
        // Example: for 3, -(3&1) = -1, 3>>>1 = 1, and -1 ^ 1 gives -2.
        return -(n & 0x1) ^ n >>> 1;
    }
    
    public static long zigZagDecode64(final long n) {
        return -(n & 0x1L) ^ n >>> 1;
    }
}
