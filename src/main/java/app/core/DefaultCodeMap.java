/*
 * A HashMap pre-filled with the keys 102, 190 and 412, each mapped to a null set.
 */
package app.core;

import java.util.HashMap;
import java.util.Set;

public final class DefaultCodeMap extends HashMap<Integer, Set<Integer>> {
    public DefaultCodeMap() {
        this.put(102, null);
        this.put(190, null);
        this.put(412, null);
    }
}
