/*
 * Static arrays of attribute resource ids, split into a primary set and a secondary set.
 */
package app.core;

public final class ViewAttrs {
    public static final int[] primaryAttrIds = new int[]{2130969146, 2130969333, 2130969411, 2130969449};
    public static final int[] secondaryAttrIds = new int[]{2130968622, 2130968631, 2130968639};
}
