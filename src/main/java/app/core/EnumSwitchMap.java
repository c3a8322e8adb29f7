/*
 * A static initializer fills two int arrays, indexed by enum ordinal, with case numbers: 1 to 18
 * for the field types and 1 to 9 for the value types. Code can then branch on
 * array[value.ordinal()] and get a small, fixed number. A slot that is never written stays 0,
 * which matches no case.
 */
package app.core;

import com.google.android.gms.internal.mlkit_vision_barcode.c3;
import com.google.android.gms.internal.mlkit_vision_barcode.d3;

// Case numbers for switches over the barcode library's field-type (c3) and value-type (d3) enums.
public final class EnumSwitchMap {
    /**
     * Sized from values() at class load, so it has one slot per constant present at run time.
     */
    public static final int[] fieldTypeCases = new int[c3.values().length];
    /**
     * Assigned in the static block only after fieldTypeCases has been filled.
     */
    public static final int[] javaTypeCases;

    static {
        // Each assignment has its own try, so a constant that is missing at run time
        // (NoSuchFieldError) leaves only its own slot at 0 and the rest still get filled.
        try {
            fieldTypeCases[c3.DOUBLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[c3.FLOAT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[c3.INT64.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[c3.UINT64.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[c3.INT32.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[c3.FIXED64.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[c3.FIXED32.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[c3.BOOL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[c3.GROUP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[c3.MESSAGE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[c3.STRING.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[c3.BYTES.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[c3.UINT32.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[c3.SFIXED32.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[c3.SFIXED64.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[c3.SINT32.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[c3.SINT64.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldTypeCases[c3.ENUM.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        // Allocated here rather than at declaration, so its size also follows the constants
        // present at run time.
        javaTypeCases = new int[d3.values().length];
        // The first six ordinals are written as constants; the constant is still read.
        try {
            d3 javaType = d3.INT;
            // This relies on INT through STRING holding ordinals 0 to 5; if they do not, the fixed
            // index writes a case number into the wrong slot.
            javaTypeCases[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            d3 javaType = d3.LONG;
            javaTypeCases[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            d3 javaType = d3.FLOAT;
            javaTypeCases[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            d3 javaType = d3.DOUBLE;
            javaTypeCases[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            d3 javaType = d3.BOOLEAN;
            javaTypeCases[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            d3 javaType = d3.STRING;
            javaTypeCases[5] = 6;
        } catch (NoSuchFieldError e) {
        }
        // From here on, indexes come from ordinal() again.
        try {
            javaTypeCases[d3.BYTE_STRING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            javaTypeCases[d3.ENUM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        // MESSAGE gets 9, the last case number.
        try {
            javaTypeCases[d3.MESSAGE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
    }
}
