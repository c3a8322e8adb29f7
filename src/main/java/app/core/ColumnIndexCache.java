/*
 * Caches the column information of one schema for each model class. Each entry is built on first
 * request from the stored factory and schema info, then reused on later requests.
 */
package app.core;

import io.realm.internal.OsSchemaInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This holds the {@link ColumnInfo} mappings from class fields to column indices for a single Realm.
 */
public final class ColumnIndexCache {
    public final Map<Class<? extends RealmModel>, ColumnInfo> classIndices = new ConcurrentHashMap<>();
    public final Map<String, ColumnInfo> nameIndices = new HashMap<>();
    public final io.realm.internal.d columnInfoFactory;
    public final OsSchemaInfo schemaInfo;

    public ColumnIndexCache(io.realm.internal.d columnInfoFactory, OsSchemaInfo schemaInfo) {
        this.columnInfoFactory = columnInfoFactory;
        this.schemaInfo = schemaInfo;
    }

    /**
     * The check and the put are separate steps, so two threads asking at once for the same
     * uncached class may each build an entry; the map keeps whichever put lands last.
     */
    public ColumnInfo getOrCreate(Class<? extends RealmModel> clazz) {
        ColumnInfo info = classIndices.get(clazz);
        if (info == null) {
            info = columnInfoFactory.b(clazz, schemaInfo);
            classIndices.put(clazz, info);
        }
        return info;
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder("ColumnIndices[");
        boolean first = true;
        // Entries come out in the map's iteration order, e.g. ColumnIndices[Dog->...,Cat->...];
        // the first flag puts commas only between entries, never before the first.
        for(Map.Entry<Class<? extends RealmModel> , ColumnInfo> entry : classIndices.entrySet()) {
            if (!first) {
                str.append(",");
            }
            str.append(entry.getKey().getSimpleName());
            str.append("->");
            str.append(entry.getValue());
            first = false;
        }
        return str.append("]").toString();
    }
}
