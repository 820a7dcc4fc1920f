package common.utils.cache;

import d.c.b_2;

import java.util.Collection;

final class NotifyItemsTask implements b_2
{
  private final PreferenceCache cache;
  private final Collection items;

  private NotifyItemsTask(PreferenceCache cache, Collection items)
  {
    this.cache = cache;
    this.items = items;
  }

  public static b_2 create(PreferenceCache cache, Collection items)
  {
    return new NotifyItemsTask(cache, items);
  }

  @Override
  public void a()
  {
    // Every listener receives the same collection through the shared caller.
    cache.listeners.notifyAllWith(ItemsChangedCaller.getInstance(), items);
  }
}
