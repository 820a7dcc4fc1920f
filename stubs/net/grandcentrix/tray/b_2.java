package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

import net.grandcentrix.tray.a.c_2;
import net.grandcentrix.tray.a.g;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Tray's TrayPreferences (net.grandcentrix.tray, not served), under the shrunk names
 * its callers write: (Context, module, version) constructor; a(key, default) = getString, getInt,
 * getLong, getBoolean; b(key, value) = put; d(key) = getString that throws ItemNotFoundException
 * (a.b_2) for a missing key; a(listener) = registerOnTrayPreferenceChangeListener; a() =  getName; f(key) = remove.
 * Values are stored for real, as text in the SharedPreferences file "tray_" + module; a put tells
 * the listeners registered on the same module in this process.
 */
public class b_2 {
    private static final Map<String, List<c_2>> LISTENERS = new ConcurrentHashMap<>();

    private final SharedPreferences preferences;
    private final String module;

    public b_2(Context context, String module, int version) {
        this.module = module;
        this.preferences = context.getSharedPreferences("tray_" + module, Context.MODE_PRIVATE);
    }

    public String a() {
        return module;
    }

    public String a(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int a(String key, int defaultValue) {
        String value = preferences.getString(key, null);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public long a(String key, long defaultValue) {
        String value = preferences.getString(key, null);
        return value == null ? defaultValue : Long.parseLong(value);
    }

    public boolean a(String key, boolean defaultValue) {
        String value = preferences.getString(key, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public String d(String key) throws net.grandcentrix.tray.a.b_2 {
        if (!preferences.contains(key)) {
            throw new net.grandcentrix.tray.a.b_2();
        }
        return preferences.getString(key, null);
    }

    public boolean b(String key, String value) {
        preferences.edit().putString(key, value).commit();
        changed(key);
        return true;
    }

    public boolean b(String key, int value) {
        return b(key, String.valueOf(value));
    }

    public boolean b(String key, long value) {
        return b(key, String.valueOf(value));
    }

    public boolean b(String key, boolean value) {
        return b(key, String.valueOf(value));
    }

    public boolean f(String key) {
        preferences.edit().remove(key).commit();
        changed(key);
        return true;
    }

    public void a(c_2 listener) {
        List<c_2> listeners = LISTENERS.get(module);
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
            LISTENERS.put(module, listeners);
        }
        listeners.add(listener);
    }

    /** Tells the listeners the key's value as it is stored now, as Tray reads it when it notifies. */
    private void changed(String key) {
        List<c_2> listeners = LISTENERS.get(module);
        if (listeners != null) {
            g item = new g(module, key, preferences.getString(key, null));
            for (c_2 listener : listeners) {
                listener.a(Collections.singletonList(item));
            }
        }
    }
}
