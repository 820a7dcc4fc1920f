package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

import net.grandcentrix.tray.core.ItemNotFoundException;
import net.grandcentrix.tray.core.OnTrayPreferenceChangeListener;
import net.grandcentrix.tray.core.TrayItem;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Tray's TrayPreferences (not served): getString(key) throws ItemNotFoundException for
 * a missing key.
 * Values are stored for real, as text in the SharedPreferences file "tray_" + module; a put tells
 * the listeners registered on the same module in this process.
 */
public class TrayPreferences {
    private static final Map<String, List<OnTrayPreferenceChangeListener>> LISTENERS = new ConcurrentHashMap<>();

    private final SharedPreferences preferences;
    private final String module;

    public TrayPreferences(Context context, String module, int version) {
        this.module = module;
        this.preferences = context.getSharedPreferences("tray_" + module, Context.MODE_PRIVATE);
    }

    public String getName() {
        return module;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        String value = preferences.getString(key, null);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public long getLong(String key, long defaultValue) {
        String value = preferences.getString(key, null);
        return value == null ? defaultValue : Long.parseLong(value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = preferences.getString(key, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public String getString(String key) throws ItemNotFoundException {
        if (!preferences.contains(key)) {
            throw new ItemNotFoundException();
        }
        return preferences.getString(key, null);
    }

    public boolean put(String key, String value) {
        preferences.edit().putString(key, value).commit();
        changed(key);
        return true;
    }

    public boolean put(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean put(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public boolean put(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public boolean remove(String key) {
        preferences.edit().remove(key).commit();
        changed(key);
        return true;
    }

    public void registerOnTrayPreferenceChangeListener(OnTrayPreferenceChangeListener listener) {
        List<OnTrayPreferenceChangeListener> listeners = LISTENERS.get(module);
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
            LISTENERS.put(module, listeners);
        }
        listeners.add(listener);
    }

    /** Tells the listeners the key's value as it is stored now, as Tray reads it when it notifies. */
    private void changed(String key) {
        List<OnTrayPreferenceChangeListener> listeners = LISTENERS.get(module);
        if (listeners != null) {
            TrayItem item = new TrayItem(module, key, preferences.getString(key, null));
            for (OnTrayPreferenceChangeListener listener : listeners) {
                listener.onTrayPreferenceChanged(Collections.singletonList(item));
            }
        }
    }
}
