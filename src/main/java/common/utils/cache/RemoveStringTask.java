package common.utils.cache;

import d.c.b_2;

final class RemoveStringTask implements b_2
{
  private final PreferenceCache cache;
  private final String key;

  private RemoveStringTask(PreferenceCache cache, String key)
  {
    this.cache = cache;
    this.key = key;
  }

  public static b_2 create(PreferenceCache cache, String key)
  {
    return new RemoveStringTask(cache, key);
  }

  @Override
  public void a()
  {
    // Creates the store if needed. Failures are only printed, so the key is gone from memory but
    // may remain stored.
    try
    {
      cache.ensureTrayInitialized();
      cache.trayStore.f(key);
    }
    catch (Throwable e)
    {
      e.printStackTrace();
    }
  }
}
