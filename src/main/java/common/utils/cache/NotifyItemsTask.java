/*
 * Runs on the main thread after PutItemsTask has refreshed the memory cache. It hands every
 * changed item, from any module, to the cache's listeners through ItemsChangedCaller.
 */
package common.utils.cache;

import rx.functions.Action0;

import java.util.Collection;

final class NotifyItemsTask implements Action0
{
  private final PreferenceCache cache;
  private final Collection items;

  private NotifyItemsTask(PreferenceCache cache, Collection items)
  {
    this.cache = cache;
    this.items = items;
  }

  public static Action0 create(PreferenceCache cache, Collection items)
  {
    return new NotifyItemsTask(cache, items);
  }

  @Override
  public void call()
  {
    cache.listeners.notifyAllWith(ItemsChangedCaller.getInstance(), items);
  }
}
