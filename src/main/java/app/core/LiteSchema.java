/*
 * Implements FullSchema for map fields held as LiteMapField, which is used directly as the Map;
 * its mutable flag decides whether the map may be written.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LiteSchema implements FullSchema {
  @Override
  public final Map<?, ?> toMap(Object message) {
    return (LiteMapField) message;
  }

  @Override
  public final int sizeOf(int fieldNumber, Object mapField, Object metadata) {
    LiteMapField<?, ?> m = (LiteMapField<?, ?>) mapField;
    MapEntryMetadata defaultEntry = (MapEntryMetadata) metadata;
    if (m.isEmpty()) {
      return 0;
    }
    for (Map.Entry<?, ?> entry : m.entrySet()) {
      entry.getKey();
      entry.getValue();
      throw new NoSuchMethodError();
    }
    return 0;
  }

  @Override
  public final Object newEmptyMap(Object message) {
    // A non-empty shared template is copied into the new map; otherwise an empty map is made.
    LinkedHashMap c = LiteMapField.template;
    return (c.isEmpty() ? new LiteMapField() : new LiteMapField(c));
  }

  @Override
  public final Object makeImmutable(Object mapField) {
    ((LiteMapField<String, String>) mapField).mutable = false;
    return mapField;
  }

  /**
   * An empty source returns destMapField itself. A frozen destination is first replaced by a new
   * map built from it, so callers must keep the returned object. Example: merging {b} into frozen
   * {a} returns a new map {a, b}, and putAll never touches the frozen {a}.
   */
  @Override
  public final Object mergeMaps(Object destMapField, Object srcMapField) {
    LiteMapField destMap = (LiteMapField) destMapField;
    LiteMapField srcMap = (LiteMapField) srcMapField;
    if (!srcMap.isEmpty()) {
      if (!destMap.mutable) {
        destMap = destMap.isEmpty() ? new LiteMapField() : new LiteMapField(destMap);
      }
      destMap.checkMutable();
      if (!srcMap.isEmpty()) {
        // Copies the content of the provided map into this one.
        destMap.putAll(srcMap);
      }
    }
    return destMap;
  }

  @Override
  public final boolean isMutable(Object mapField) {
    return ((LiteMapField<?, ?>) mapField).mutable;
  }

  @Override
  public final Map<?, ?> asMap(Object message) {
    return (LiteMapField) message;
  }

  @Override
  public final MapEntryAdapter newEntryAdapter(Object metadata) {
    MapEntryMetadata defaultEntry = (MapEntryMetadata) metadata;
    throw new NoSuchMethodError();
  }
}
