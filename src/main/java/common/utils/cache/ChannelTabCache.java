package common.utils.cache;

import com.bravero.base_utilities.ActivityStateBase;

public class ChannelTabCache extends PreferenceCache
{
  private static volatile ChannelTabCache instance;

  /**
   * Volatile plus the second null check keep two threads from building separate instances.
   */
  public static ChannelTabCache ensureTrayInitialized()
  {
    if (instance == null)
    {
      synchronized (ChannelTabCache.class)
      {
        if (instance == null)
        {
          instance = new ChannelTabCache();
        }
      }
    }

    return instance;
  }

  private ChannelTabCache()
  {
    super(ActivityStateBase.getContext(), "channel_tab", 1);
  }

  public void setChannelId(String formatChannelId)
  {
    putString("channel_id", formatChannelId);
  }

  public String getChannelId()
  {
    // Returns "" when nothing is stored.
    return getString("channel_id", "");
  }

  /**
   * The channel id itself is the key, so an id equal to "channel_id", "dislike_channel_id" or
   * "channel_cached" overwrites that setting.
   */
  public void putChannelJson(String channelId, String channelJson)
  {
    putString(channelId, channelJson);
  }

  public String getChannelJson(String channelId)
  {
    return getString(channelId, "");
  }

  public void setDislikeChannelId(String formatChannelId)
  {
    putString("dislike_channel_id", formatChannelId);
  }

  public String getDislikeChannelId()
  {
    return getString("dislike_channel_id", "");
  }

  public void setChannelCached(boolean channelCached)
  {
    putBoolean("channel_cached", channelCached);
  }
}
