/*
 * Deletes one key from the Tray store on the write worker, then stops hiding that key from reads.
 */
package common.utils.cache;

import rx.functions.Action0;

final class RemoveStringTask implements Action0
{
  private final PreferenceCache cache;
  private final String key;

  private RemoveStringTask(PreferenceCache cache, String key)
  {
    this.cache = cache;
    this.key = key;
  }

  public static Action0 create(PreferenceCache cache, String key)
  {
    return new RemoveStringTask(cache, key);
  }

  @Override
  public void call()
  {
    try
    {
      cache.initTrayStore();
      cache.trayStore.remove(key);
      // Reached only if the remove succeeds; after a failure the key stays pending, so reads keep
      // returning the caller's default.
      cache.pendingRemovals.remove(key);
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
  }
}
