/*
 * Applies a batch of store changes to one PreferenceCache's memory cache on the pool, then posts
 * NotifyItemsTask to the main thread. Only entries already held in memory are touched; any other
 * key is read from the store on its next miss.
 */
package common.utils.cache;

import rx.functions.Action0;
import net.grandcentrix.tray.core.TrayItem;

import java.util.Collection;

final class PutItemsTask implements Action0
{
  private final PreferenceCache cache;
  private final Collection items;

  private PutItemsTask(PreferenceCache cache, Collection items)
  {
    this.cache = cache;
    this.items = items;
  }

  public static Action0 create(PreferenceCache cache, Collection items)
  {
    return new PutItemsTask(cache, items);
  }

  // Syncs already cached keys of this module with the changed items, then notifies listeners
  @Override
  public void call()
  {
    for (Object item : items)
    {
      TrayItem trayItem = (TrayItem) item;

      // Only items whose module() matches this store's getName() are applied.
      if (trayItem.module() != null && trayItem.module().equals(cache.trayStore.getName()))
      {
        String value = trayItem.value();

        String cachedVal = cache.memoryCache.get(trayItem.key());

        if (cachedVal != null)
        {
          // A null value means the item was removed, so the stale cached copy is dropped.
          if (value == null)
          {
            cache.memoryCache.remove(trayItem.key());
          }
          else if (!value.equals(cachedVal))
          {
            // Example: with "a" cached and "b" in the item, "b" is stored; equal values skip the
            // put.
            cache.memoryCache.put(trayItem.key(), value);
          }
        }
      }
    }

    rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(NotifyItemsTask.create(cache, items));
  }
}
