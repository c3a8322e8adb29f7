/*
 * Singleton built when the class loads, holding the storage directory; callers set and read the
 * public field through getInstance().
 */
package app.core;

import java.io.File;

/** Where the Baidu SDK keeps its files; unset until a storage is chosen. */
public final class StorageSettings {
    private static final StorageSettings INSTANCE = new StorageSettings();

    public File storage;

    private StorageSettings() {
    }

    public static StorageSettings getInstance() {
        return INSTANCE;
    }
}
