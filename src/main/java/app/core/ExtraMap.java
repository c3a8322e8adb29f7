/*
 * Wraps a mutable map with string keys, which each instance creates empty.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public class ExtraMap {

    public Map<String,Object> extraMap;

    public ExtraMap(String str) {
        extraMap = new HashMap<String, Object>();
    }

}
