/*
 * Adapts MutableMapField objects to the MessageSchema interface: it exposes them as maps, merges
 * one into another and freezes them. merge copies into a fresh map when the target is frozen, so a
 * frozen map is not written in place.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class MapFieldSchema implements MessageSchema {
    @Override
    public final Map<?, ?> getMapFields(Object obj) {
        return (MutableMapField) obj;
    }

    @Override
    public final Object merge(Object obj, Object obj2) {
        MutableMapField target = (MutableMapField)obj;
        MutableMapField source = (MutableMapField)obj2;
        // An empty source returns the target unchanged, even when it is frozen.
        if (!source.isEmpty()) {
            // A frozen target is swapped for a new map, either empty or copied from the target,
            // and that new map is returned, so callers must use the return value.
            if (!target.mutable) {
                if (target.isEmpty()) {
                    target = new MutableMapField();
                } else {
                    target = new MutableMapField(target);
                }
            }
            target.ensureMutable();
            if (!source.isEmpty()) {
                target.putAll(source);
            }
        }
        return target;
    }

    @Override
    public final Object toImmutable(Object obj) {
        ((MutableMapField)obj).mutable = false;
        return obj;
    }

    @Override
    public final MapEntryInfo<?, ?> getUnknownFieldSet(Object obj) {
        MapDefaultEntry defaultEntry = (MapDefaultEntry)obj;
        throw new NoSuchMethodError();
    }

    @Override
    public final int computeSize(int fieldNumber, Object obj, Object obj2) {
        MutableMapField map = (MutableMapField)obj;
        MapDefaultEntry defaultEntry = (MapDefaultEntry)obj2;
        if (map.isEmpty()) {
            return 0;
        }
        Iterator it = map.entrySet().iterator();
        if (!it.hasNext()) {
            return 0;
        }
        Map.Entry entry = (Map.Entry)it.next();
        entry.getKey();
        entry.getValue();
        throw new NoSuchMethodError();
    }
}
