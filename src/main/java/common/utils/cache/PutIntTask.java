/*
 * Persists one int to the Tray store from the shared write worker, in the order the puts were
 * made.
 */
package common.utils.cache;

import rx.functions.Action0;

final class PutIntTask implements Action0
{
  private final PreferenceCache cache;
  private final String key;
  private final int value;

  private PutIntTask(PreferenceCache cache, String key, int value)
  {
    this.cache = cache;
    this.key = key;
    this.value = value;
  }

  public static Action0 create(PreferenceCache cache, String key, int value)
  {
    return new PutIntTask(cache, key, value);
  }

  @Override
  public void call()
  {
    try
    {
      // Creates the store on this worker when needed; if that fails, trayStore stays null, the put
      // throws, and the exception is logged below.
      cache.initTrayStore();
      cache.trayStore.put(key, value);
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
  }
}
