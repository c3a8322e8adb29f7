/*
 * Concrete AbstractCounterMap built over a caller-supplied String-to-Integer map.
 */
package app.core;

import java.util.Map;

public class CounterMap extends AbstractCounterMap {
    public CounterMap(final Map<String, Integer> map) {
        super(map);
    }
}
