/*
 * Abstract base for parsers that read view attributes from a Context and AttributeSet, collect the
 * ids they refer to, and apply a layout using a map from id names to ViewSpec.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.HashSet;

/**
 * A class for parsing the attributes for a class
 *
 */

public abstract class AttributeParser {

    /**
     * layoutIndex and viewId start at -1 and tag starts at null until a subclass assigns them.
     */
    public int layoutIndex = -1;
    public int viewId = -1;
    public String tag = null;
    public HashMap<String, Constraint> constraints;

    abstract public void parseAttributes(Context context, AttributeSet attrs);

    public abstract void applyLayout(HashMap<String, ViewSpec> idMap);

    public abstract void collectIds(HashSet<String> ids);

    /**
     * Does nothing by default, so only subclasses that use integer attributes need to override it.
     */
    public void setIntAttributes(HashMap<String, Integer> idMap) {
    }
}
