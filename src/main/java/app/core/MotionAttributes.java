/*
 * Holds the settings of one motion element read from XML: view ids, names, a threshold, flags and
 * a position, along with reflection handles and bounds rectangles. parseAttributes visits only the
 * attributes present in the set. It translates each styleable index to a kind through AttributeMap
 * and stores the value in the matching field, using the field's current value as the fallback.
 * getViewBounds fills a rectangle from a view's edges, optionally through its transform.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;

public class MotionAttributes extends AttributeParser {
    public Method getMethod;
    public Method setMethod;
    public boolean customFlag = false;
    public String customName = null;
    /**
     * targetId, startId and endId use -1 for an id that was not given.
     */
    public int targetId = -1;
    public String curveName = null;
    public String curveType = null;
    public int startId = -1;
    public int endId = -1;
    public View target = null;
    public float progress;
    /**
     * Defaults to 0.1 and keeps that value when the attribute is absent.
     */
    public float threshold = 0.1f;
    public boolean enabled = true;
    public boolean fadeEnabled = true;
    public boolean clickable = true;
    /**
     * Stays NaN until a layout index is parsed; see kind 8 below.
     */
    public float position = Float.NaN;
    public RectF startRect = new RectF();
    public RectF endRect = new RectF();
    public Method extraMethod;

    // Maps styleable indexes to the attribute kinds handled in parseAttributes.
    public static class AttributeMap {
        public static SparseIntArray attributeIndexes;

        static {
            // Indexes and kinds do not line up, for example index 3 maps to kind 9. Kind 3 is
            // never used, and any index not listed reads as 0 and falls to the default branch.
            SparseIntArray sparseIntArray = new SparseIntArray();
            attributeIndexes = sparseIntArray;
            sparseIntArray.append(0, 8);
            sparseIntArray.append(4, 4);
            sparseIntArray.append(5, 1);
            sparseIntArray.append(6, 2);
            sparseIntArray.append(1, 7);
            sparseIntArray.append(7, 6);
            sparseIntArray.append(9, 5);
            sparseIntArray.append(3, 9);
            sparseIntArray.append(2, 10);
            sparseIntArray.append(8, 11);
        }
    }

    public MotionAttributes() {
        // Each instance starts with its own empty HashMap for the inherited intMap.
        this.intMap = new HashMap();
    }

    @Override
    public void collectIds(HashSet<String> ids) {
    }

    @Override
    public void parseAttributes(Context context, AttributeSet attributeSet) {
        // Only attributes actually set are visited, because the loop walks getIndexCount and
        // getIndex rather than every styleable slot.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleables.triggerAttrs);
        SparseIntArray sparseIntArray = AttributeMap.attributeIndexes;
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            // Each read passes the field's current value as its default, so an attribute that
            // cannot be resolved leaves that field unchanged.
            switch (AttributeMap.attributeIndexes.get(index)) {
                case 1:
                    this.curveName = obtainStyledAttributes.getString(index);
                    break;
                case 2:
                    this.curveType = obtainStyledAttributes.getString(index);
                    break;
                case 4:
                    this.customName = obtainStyledAttributes.getString(index);
                    break;
                case 5:
                    this.threshold = obtainStyledAttributes.getFloat(index, this.threshold);
                    break;
                case 6:
                    int currentStartId = this.startId;
                    this.startId = obtainStyledAttributes.getResourceId(index, currentStartId);
                    break;
                case 7:
                    // With D0 set, the value is first read as a resource id and is taken as a
                    // string tag only when that read yields -1.
                    if (MotionLayout.D0) {
                        int currentViewId = this.viewId;
                        this.viewId = obtainStyledAttributes.getResourceId(index, currentViewId);
                        if (this.viewId == -1) {
                            this.tag = obtainStyledAttributes.getString(index);
                            break;
                        } else {
                            break;
                        }
                    } else {
                        // Otherwise the value's type decides: type 3, TypedValue.TYPE_STRING, is
                        // stored as the tag, and any other type is read as a resource id.
                        TypedValue peekValue = obtainStyledAttributes.peekValue(index);
                        if (peekValue.type != 3) {
                            int currentViewId = this.viewId;
                            this.viewId = obtainStyledAttributes.getResourceId(index, currentViewId);
                            break;
                        } else {
                            this.tag = obtainStyledAttributes.getString(index);
                            break;
                        }
                    }
                case 8:
                    int currentLayoutIndex = this.layoutIndex;
                    this.layoutIndex = obtainStyledAttributes.getInteger(index, currentLayoutIndex);
                    // Maps the integer to a fraction offset by half a unit, so a layout index of
                    // 50 gives (50 + 0.5) / 100 = 0.505.
                    this.position = (this.layoutIndex + 0.5f) / 100.0f;
                    break;
                case 9:
                    int currentEndId = this.endId;
                    this.endId = obtainStyledAttributes.getResourceId(index, currentEndId);
                    break;
                case 10:
                    boolean currentFlag = this.customFlag;
                    this.customFlag = obtainStyledAttributes.getBoolean(index, currentFlag);
                    break;
                case 11:
                    int currentTargetId = this.targetId;
                    this.targetId = obtainStyledAttributes.getResourceId(index, currentTargetId);
                // Kind 0, which comes from an index missing in AttributeMap, ends up here and
                // changes no field.
                default:
                    Integer.toHexString(index);
                    AttributeMap.attributeIndexes.get(index);
                    break;
            }
        }
    }

    public final void getViewBounds(RectF outRect, View view, boolean isParent) {
        // Copies the view's layout edges, which are in its parent's coordinates and do not include
        // any transform.
        outRect.top = view.getTop();
        outRect.bottom = view.getBottom();
        outRect.left = view.getLeft();
        outRect.right = view.getRight();
        // When isParent is true, mapRect replaces the rectangle with the axis-aligned bounds of
        // its corners after the view's matrix is applied, for example after a rotation or scale.
        if (isParent) {
            view.getMatrix().mapRect(outRect);
        }
    }

    @Override
    public void applyLayout(HashMap<String, ViewSpec> spec) {
    }
}
