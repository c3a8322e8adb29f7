package app.global;

import app.model.IndexedModel;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Container class that holds IndexedModel objects in a map keyed by their index, and
 * provides methods for saving and retrieving modelMap entries
 */
public class IndexedModelContainer<T extends IndexedModel> {
    private List<T> _modelList;
    private Map<Integer, T> _modelMap;

    // Whenever a new entry is added to the entry cache,
    // the list of entries needs to be updated
    private boolean _modelListNeedsUpdate = true;

    /**
     * Created lazily so that clearEntries can drop the map by setting it to null.
     */
    public Map<Integer, T> modelMap() {
        if (_modelMap == null) {
            _modelMap = new HashMap<>();
        }
        return _modelMap;
    }

    /**
     * The list is a snapshot of the map's values, rebuilt only after a new index is added; updates
     * to existing entries change objects already in the snapshot.
     */
    public List<T> modelList(){
        if (_modelListNeedsUpdate) {
            _modelListNeedsUpdate = false;
            try {
                _modelList = new ArrayList<>(modelMap().values());
            } catch (ConcurrentModificationException e) {
                // modelMap was modified while being copied; fall back to an empty list
                _modelList = new ArrayList<>();
            }
        }
        return _modelList;
    }

    public void saveEntryList(List<T> list) {
        // The size is read once, so the list must not change in size during the loop.
        for (Integer i = 0, sz = list.size(); i < sz; ++i) {
            saveEntry(list.get(i));
        }
    }

    public void saveEntry(T saveTarget) {
        // modelMap() must be called before the put below, because it recreates _modelMap after
        // clearEntries has set it to null.
        T cacheTarget = modelMap().get(saveTarget.getIndex());
        if (cacheTarget != null) {
            // save copied values so that references aren't updated
            cacheTarget.copyValuesFrom(saveTarget);
        } else {
            // A new index invalidates the cached list; an index already present keeps the existing
            // object and only copies values into it.
            _modelMap.put(saveTarget.getIndex(), saveTarget);
            _modelListNeedsUpdate = true;
        }
    }

    public T getForIndex(Integer index) {
        return modelMap().get(index);
    }

    /**
     * Reset model values, scheduling a rebuild of _modelList on next fetch
     */
    public void clearEntries() {
        // Dropping the map instead of clearing it leaves earlier lists returned by modelList
        // unchanged.
        _modelMap = null;
        _modelList = null;
        _modelListNeedsUpdate = true;
    }
}
