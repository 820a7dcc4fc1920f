/*
 * Caches one Tray store module's values in memory and writes them back asynchronously. Each put
 * updates an LRU map at once and queues a store task on one shared writer, so callers never wait
 * on the store. Reads check the map first, then fall back to the lazily created store and cache
 * what they got. Store change callbacks go to the pool, where PutItemsTask refreshes cached keys
 * and then notifies listeners on the main thread.
 */
package common.utils.cache;

import android.content.Context;
import android.os.Process;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.bravero.base_utilities.CallbackList;

import net.grandcentrix.tray.TrayPreferences;
import net.grandcentrix.tray.core.ItemNotFoundException;
import net.grandcentrix.tray.core.OnTrayPreferenceChangeListener;
import net.grandcentrix.tray.core.TrayItem;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class PreferenceCache implements OnTrayPreferenceChangeListener
{
  /**
   * Two daemon threads, shared by every PreferenceCache, run both the queued writes and the change
   * callbacks.
   */
  private static ExecutorService executor = Executors.newFixedThreadPool(2, new PreferenceThreadFactory());

  /**
   * One worker for all writes, so they are persisted in the order they were made.
   */
  private static final rx.Scheduler.Worker writeWorker = rx.schedulers.Schedulers.from(executor).createWorker();

  volatile TrayPreferences trayStore;
  private final Object lock = new Object();
  /**
   * These listeners receive each change batch on the main thread via NotifyItemsTask.
   */
  CallbackList<OnTrayPreferenceChangeListener> listeners = new CallbackList<>();
  // Sized by the byte length of keys and values
  LruCache<String, String> memoryCache = new LruCache<String, String>(1024 * 1024)
  {
    @Override
    protected int sizeOf(String key, String value)
    {
      return byteSize(key, value);
    }

    protected int byteSize(String key, String value)
    {
      // Example: key "id" and value "42" weigh 2 + 2 = 4 of the 1024 * 1024 budget; the bytes come
      // from the platform default charset.
      int size = 0;

      if (!TextUtils.isEmpty(key))
      {
        size += key.getBytes().length;
      }

      if (!TextUtils.isEmpty(value))
      {
        size += value.getBytes().length;
      }

      return size;
    }
  };

  /**
   * Keys removed whose store removal is still queued: until it runs, they read as missing rather
   * than as the value the store still holds.
   */
  final Set<String> pendingRemovals = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

  private Context context;
  private String moduleName;
  private int version;

  public PreferenceCache(Context context, String moduleName, int version)
  {
    this.context = context;
    this.moduleName = moduleName;
    this.version = version;
  }

  void initTrayStore()
  {
    // If construction throws, trayStore stays null and the next call tries again. Meanwhile store
    // calls hit a NullPointerException, which each caller's catch turns into a default or a log
    // line.
    if (trayStore == null)
    {
      synchronized (lock)
      {
        if (trayStore == null)
        {
          try
          {
            trayStore = new TrayPreferences(context, moduleName, version);
            // Registering here routes the store's change notifications to onTrayPreferenceChanged.
            trayStore.registerOnTrayPreferenceChangeListener(this);
          }
          catch (Throwable e)
          {
            e.printStackTrace();
          }
        }
      }
    }
  }

  public void putString(String key, String value)
  {
    // Reads are served from memory, so they see the new value at once while the store write is
    // still queued.
    writeWorker.schedule(PutStringTask.create(this, key, value));
    memoryCache.put(key, value);
  }

  public void putInt(String key, int value)
  {
    writeWorker.schedule(PutIntTask.create(this, key, value));
    // Numbers and booleans are kept as strings and parsed back by the matching getter, so a key
    // must be read with the type it was written with or the parse throws.
    memoryCache.put(key, String.valueOf(value));
  }

  public void putLong(String key, long value)
  {
    writeWorker.schedule(PutLongTask.create(this, key, value));
    memoryCache.put(key, String.valueOf(value));
  }

  public void putBoolean(String key, boolean value)
  {
    writeWorker.schedule(PutBooleanTask.create(this, key, value));
    memoryCache.put(key, String.valueOf(value));
  }

  public void removeString(String key)
  {
    // Added before scheduling so RemoveStringTask, which clears the mark, cannot run first and
    // leave the key marked for good.
    pendingRemovals.add(key);
    writeWorker.schedule(RemoveStringTask.create(this, key));
    memoryCache.remove(key);
  }

  public boolean getBoolean(String key, boolean defaultValue)
  {
    initTrayStore();

    boolean value;

    String cachedVal = memoryCache.get(key);

    if (cachedVal != null)
    {
      value = Boolean.parseBoolean(cachedVal);
    }
    else
    {
      try
      {
        value = pendingRemovals.contains(key) ? defaultValue : trayStore.getBoolean(key, defaultValue);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
        // A failed store read, for example with trayStore still null, yields the caller's default.
        value = defaultValue;
      }

      // The default is cached too, so a later call with another default returns this first one
      // until the key is written or evicted.
      memoryCache.put(key, String.valueOf(value));
    }

    return value;
  }

  public int getInt(String key, int defaultValue)
  {
    initTrayStore();

    int value;

    String cachedVal = memoryCache.get(key);

    if (cachedVal != null)
    {
      value = Integer.parseInt(cachedVal);
    }
    else
    {
      try
      {
        value = pendingRemovals.contains(key) ? defaultValue : trayStore.getInt(key, defaultValue);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
        value = defaultValue;
      }

      memoryCache.put(key, String.valueOf(value));
    }

    return value;
  }

  public long getLong(String key, long defaultValue)
  {
    initTrayStore();

    long value;

    String cachedVal = memoryCache.get(key);

    if (cachedVal != null)
    {
      value = Long.parseLong(cachedVal);
    }
    else
    {
      try
      {
        value = pendingRemovals.contains(key) ? defaultValue : trayStore.getLong(key, defaultValue);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
        value = defaultValue;
      }

      memoryCache.put(key, String.valueOf(value));
    }

    return value;
  }

  public String getStringOrThrow(String key) throws ItemNotFoundException
  {
    initTrayStore();

    String value = memoryCache.get(key);

    if (value == null)
    {
      try
      {
        if (pendingRemovals.contains(key))
        {
          // Thrown inside the try, so the catch below replaces it; every failure, including a null
          // store, leaves as a new ItemNotFoundException.
          throw new ItemNotFoundException();
        }
        value = trayStore.getString(key);
      }
      catch (Throwable e)
      {
        throw new ItemNotFoundException();
      }

      if (value != null)
      {
        memoryCache.put(key, value);
      }
    }

    return value;
  }

  public String getString(String key, String defaultValue)
  {
    initTrayStore();

    String value = memoryCache.get(key);

    if (value == null)
    {
      try
      {
        value = pendingRemovals.contains(key) ? defaultValue : trayStore.getString(key, defaultValue);
      }
      catch (Throwable e)
      {
        e.printStackTrace();
        value = defaultValue;
      }

      // LruCache rejects null values, so a null default is returned without being cached.
      if (value != null)
      {
        memoryCache.put(key, value);
      }
    }

    return value;
  }

  @Override
  public void onTrayPreferenceChanged(Collection<TrayItem> items)
  {
    initTrayStore();
    // Each callback gets a fresh worker, so this batch may run on the other pool thread alongside
    // queued writes rather than after them.
    rx.schedulers.Schedulers.from(executor).createWorker().schedule(PutItemsTask.create(this, items));
  }

  /**
   * Extends AtomicInteger only to number its threads: "PreferenceThread - 1", "PreferenceThread -
   * 2".
   */
  private static final class PreferenceThreadFactory extends AtomicInteger implements ThreadFactory
  {
    @Override
    public Thread newThread(Runnable runnable)
    {
      PreferenceThread thread = new PreferenceThread(runnable, MessageFormat.format("PreferenceThread - {0}", incrementAndGet()));
      thread.setDaemon(true);

      return thread;
    }
  }

  private static final class PreferenceThread extends Thread
  {
    public PreferenceThread(Runnable target, String name)
    {
      super(target, name);
    }

    @Override
    public void run()
    {
      // Set inside run because Process.setThreadPriority without a thread id applies to the
      // calling thread, which is this one only once it has started.
      Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
      super.run();
    }
  }
}
