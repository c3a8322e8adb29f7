/*
 * Converts between bytes and hex text or numbers for the box protocol, and extracts a device name
 * from raw advertisement data; none of it keeps state.
 */
package com.melrivio.carshare.ble.utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Byte helpers for the Bluetooth box protocol and advertisements.
 */
public class CommonUtil {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Upper-case hexadecimal, two digits a byte; null gives an empty string.
     */
    public static String byteToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking gives 0 to 255 for negative bytes too, so {0x0A, (byte) 0xFF} yields "0AFF".
            int value = bytes[i] & 0xFF;
            chars[i * 2] = HEX_DIGITS[value >>> 4];
            chars[i * 2 + 1] = HEX_DIGITS[value & 0x0F];
        }
        return new String(chars);
    }

    /**
     * The bytes from start to the end.
     */
    public static byte[] subbytes(byte[] bytes, int start) {
        // A start equal to the length gives an empty array; a larger start throws.
        return Arrays.copyOfRange(bytes, start, bytes.length);
    }

    /**
     * Two bytes as an unsigned big-endian number: 0x03, 0xE8 gives 1000.
     */
    public static int fromTwoByteArray(byte[] bytes) {
        // Only the first two bytes are read; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        return ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
    }

    /**
     * The device name in a Bluetooth LE advertisement (its complete or, failing that, shortened
     * local name field), or null when it has none.
     */
    public static String parseNameFromScanRecord(byte[] scanRecord) {
        String shortName = null;
        int index = 0;
        // Each field is a length byte, then a type byte, then length minus one data bytes. For 05
        // 09 'C' 'a' 'r' 's' the name is "Cars", and the next field starts six bytes on.
        while (index < scanRecord.length) {
            int length = scanRecord[index] & 0xFF;
            // A zero length marks trailing padding, and a field that would run past the end stops
            // the scan rather than throwing.
            if (length == 0 || index + length >= scanRecord.length) {
                break;
            }
            int type = scanRecord[index + 1] & 0xFF;
            if (type == 0x09) {
                return new String(scanRecord, index + 2, length - 1, StandardCharsets.UTF_8);
            }
            if (type == 0x08 && shortName == null) {
                shortName = new String(scanRecord, index + 2, length - 1, StandardCharsets.UTF_8);
            }
            index += length + 1;
        }
        return shortName;
    }
}
