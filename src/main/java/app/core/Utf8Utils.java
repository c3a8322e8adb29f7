/*
 * UTF-8 helpers. utf8Length counts encoded bytes without encoding. isValidUtf8 hands the byte
 * range to a processor chosen once at class load. partialCodePoint and partialThreeByteCode pack
 * the bytes of an unfinished multi-byte sequence into one int, or return -1 when those bytes
 * cannot belong to one.
 */
package app.core;

public final class Utf8Utils {

    /**
     * Utf8ProcessorImpl(1) is used only when both n2 flags are set and PlatformDetector reports
     * nothing; otherwise Utf8ProcessorImpl(0) is used.
     */
    public static final com.google.android.gms.internal.measurement.q1 processor =
            (com.google.android.gms.internal.measurement.n2.e && com.google.android.gms.internal.measurement.n2.d
                    && !PlatformDetector.isDetected()) ? new Utf8ProcessorImpl(1) : new Utf8ProcessorImpl(0);

    public static int utf8Length(CharSequence charSequence) {
        int length = charSequence.length();
        int index = 0;
        // Skips the ASCII prefix. Those chars are one byte each, already counted because result
        // starts at length.
        while (index < length && charSequence.charAt(index) < 128) {
            index++;
        }
        int result = length;
        while (true) {
            if (index >= length) {
                break;
            }
            char c = charSequence.charAt(index);
            if (c < 2048) {
                // (127 - c) >>> 31 is 1 exactly when c is 128 or more, adding a second byte for
                // chars 128..2047. For example, 'é' (233) counts 1 + 1 = 2.
                result += (127 - c) >>> 31;
                index++;
            } else {
                // This inner loop runs to the end of the sequence, so the outer loop ends right
                // after it.
                int fullLength = charSequence.length();
                int extra = 0;
                while (index < fullLength) {
                    char next = charSequence.charAt(index);
                    if (next < 2048) {
                        extra += (127 - next) >>> 31;
                    } else {
                        // Chars from 2048 up add 2 over their base byte, giving 3. A valid
                        // surrogate pair adds 2 over two chars, giving 4 bytes in all, because the
                        // low surrogate is skipped.
                        extra += 2;
                        if (55296 <= next && next <= 57343) {
                            if (Character.codePointAt(charSequence, index) >= 65536) {
                                index++;
                            } else {
                                // A surrogate that does not form a supplementary code point
                                // throws.
                                throw new IllegalUtf8Exception(index, fullLength);
                            }
                        }
                    }
                    index++;
                }
                result += extra;
            }
        }
        // result can only fall below length if the int sum wrapped. The message adds 2^32 to show
        // the true count.
        if (result >= length) {
            return result;
        }
        throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (result + 4294967296L));
    }

    public static boolean isValidUtf8(byte[] bytes, int index, int limit) {
        // True only when processor.a, given 0 and the range, returns 0.
        return processor.a(0, bytes, index, limit) == 0;
    }

    public static int partialCodePoint(byte[] bytes, int index, int limit) {
        int partialTwoByteCode;
        // index points just past the lead byte, and remaining counts the bytes after it up to
        // limit. Only 0, 1 or 2 are expected; any other count raises AssertionError.
        byte first = bytes[index - 1];
        int remaining = limit - index;
        if (remaining != 0) {
            if (remaining != 1) {
                if (remaining == 2) {
                    partialTwoByteCode = partialThreeByteCode(first, bytes[index], bytes[index + 1]);
                } else {
                    throw new AssertionError();
                }
            } else {
                byte second = bytes[index];
                // -12 is signed 0xF4, the highest lead byte, and -65 is signed 0xBF, the highest
                // continuation byte. Above either bound the result is -1; otherwise the second
                // byte is packed into bits 8 and up.
                partialTwoByteCode = (first > -12 || second > -65) ? -1 : first ^ (second << 8);
            }
        } else if (first > -12) {
            partialTwoByteCode = -1;
        } else {
            partialTwoByteCode = first;
        }
        return partialTwoByteCode;
    }

    public static int partialThreeByteCode(int byte1, int byte2, int byte3) {
        if (byte1 > -12 || byte2 > -65 || byte3 > -65) {
            return -1;
        }
        // The lead byte stays in the low bits, and the second and third bytes are shifted by 8 and
        // 16.
        return byte1 ^ (byte2 << 8) ^ (byte3 << 16);
    }
}
