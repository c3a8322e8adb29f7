/*
 * Operations on map fields: computing an entry's size, reading the map, merging two fields, making
 * one immutable and getting entry metadata.
 */
package app.core;

import java.util.Map;

public interface MessageSchema {
    int computeSize(int number, Object key, Object value);

    Map<?, ?> getMapFields(Object mapField);

    EntryMetadata<?, ?> getUnknownFieldSet(Object metadata);

    Object merge(Object target, Object source);

    Object toImmutable(Object mapField);
}
