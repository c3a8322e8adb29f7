/*
 * Holds a single static, mutable map from int keys to lists of handlers.
 */
package app.core;

import android.os.Handler;
import android.util.SparseArray;

import java.util.List;

public class HandlerRegistry {
    public static SparseArray<List<Handler>> handlers = new SparseArray<>();
}
