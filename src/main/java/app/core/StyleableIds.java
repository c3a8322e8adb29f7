/*
 * Holds 26 constant int arrays of attribute ids for other code to read; twelve of them are empty,
 * and each of the rest lists its ids in ascending order.
 */
package app.core;

public final class StyleableIds {
    /**
     * The empty arrays are zero-length rather than null, so code reading them can take their
     * length or loop over them without a null check.
     */
    public static final int[] attrIdsA = new int[0];
    public static final int[] attrIdsB = new int[0];
    public static final int[] attrIdsC = {2130968804, 2130969374};
    public static final int[] attrIdsD = new int[0];
    public static final int[] attrIdsE = new int[0];
    public static final int[] attrIdsF = new int[0];
    public static final int[] attrIdsG = new int[0];
    public static final int[] attrIdsH = new int[0];
    public static final int[] attrIdsI = new int[0];
    public static final int[] attrIdsJ = new int[0];
    public static final int[] attrIdsK = new int[0];
    /**
     * This is the longest list, with 67 entries: nine small ids come first, then the large ones,
     * still ascending; 2130969093 and 2130969104 are skipped in the otherwise consecutive run.
     */
    public static final int[] attrIdsL = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701,
            16843702, 2130968655, 2130968656, 2130968657, 2130968717, 2130968802, 2130969062, 2130969063, 2130969064,
            2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073,
            2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082,
            2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091,
            2130969092, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101,
            2130969102, 2130969103, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111,
            2130969112, 2130969272, 2130969276, 2130969281, 2130969283};
    public static final int[] attrIdsM = {2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289};
    public static final int[] attrIdsN = {2130968623, 2130968872, 2130969293, 2130969295, 2130969334, 2130969610};
    public static final int[] attrIdsO = {2130969309, 2130969312};
    /**
     * 2130969294 appears both here and in attrIdsU, at index 4 here and at index 3 there.
     */
    public static final int[] attrIdsP = {2130968626, 2130968839, 2130969051, 2130969291, 2130969294, 2130969432};
    public static final int[] attrIdsQ = {2130968854, 2130969052};
    public static final int[] attrIdsR = {2130969531, 2130969532, 2130969533};
    public static final int[] attrIdsS = {2130968748, 2130969530};
    public static final int[] attrIdsT = new int[0];
    public static final int[] attrIdsU = {16842972, 16843551, 2130969093, 2130969294, 2130969634};
    /**
     * 2130968803 is shared with attrIdsZ, at index 1 here and at index 0 there.
     */
    public static final int[] attrIdsV = {16842960, 2130968803};
    public static final int[] attrIdsW = {2130968856};
    /**
     * All eleven ids here are from the small range and are ascending like every other list.
     */
    public static final int[] attrIdsX = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840};
    public static final int[] attrIdsY = new int[0];
    public static final int[] attrIdsZ = {2130968803, 2130969398, 2130969399, 2130969400, 2130969401};
}
