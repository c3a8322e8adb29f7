/*
 * Runnable that merges one batch of entries into the persisted event cache: it appends them to the
 * list under the key, or adds the key if it is absent, then saves.
 */
package app.core;

public final class CacheUpdateTask
        implements Runnable
{
  public final CacheKey key;
  public final EntryBatch entries;

  public CacheUpdateTask(CacheKey cacheKey, EntryBatch entryBatch)
  {
    key = cacheKey;
    entries = entryBatch;
  }

  @Override
  public final void run()
  {
    // Load, modify and save run as one step among all code that locks this class.
    synchronized (EventCache.class)
    {
      CacheData data = EventCache.load();
      if (data.entries.containsKey(key))
      {
        data.entries.get(key).addAll(entries.getEntries());
      }
      else
      {
        data.put(key, entries.getEntries());
      }
      EventCache.save(data);
    }
  }
}
