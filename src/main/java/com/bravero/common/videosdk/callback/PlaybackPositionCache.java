/*
 * Remembers playback positions in memory, keyed by string, as (position, duration) pairs.
 * savePosition stores or drops an entry, and getSavedPosition returns a resume point 1000 before
 * the saved position, or -1. The map and enable flag are static, so every caller shares one store
 * through the eagerly created instance.
 */
package com.bravero.common.videosdk.callback;

import android.text.TextUtils;
import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

public class PlaybackPositionCache {

    private static Map<String, Pair<Integer,Integer>> positions = new HashMap<>();
    private static boolean recordEnabled = true;

    private static PlaybackPositionCache instance;

    private PlaybackPositionCache() {

    }

    static {
        instance = new PlaybackPositionCache();
    }

    public static PlaybackPositionCache getInstance() {
        return instance;
    }


    public void savePosition(String key, int pos, int dur) {
        // Positions of 1 or less are ignored. At 99% or more the entry is dropped instead: pos
        // 990, dur 1000 gives 0.99 and removes it, while pos 500 is stored. A dur of 0 gives
        // infinity, so the entry is also removed.
        if (recordEnabled && !TextUtils.isEmpty(key) && pos > 1) {
            if (pos * 1.0f / dur >= 0.99f) {
                positions.remove(key);
            } else {
                Pair<Integer,Integer> p = new Pair<>(pos, dur);
                positions.put(key, p);
            }
        }
    }

    public int getSavedPosition(String key) {
        int pos = -1;
        if (recordEnabled && !TextUtils.isEmpty(key)) {
            Pair<Integer, Integer> p = positions.get(key);
            if (p != null && p.second > 0) {
                if (p.first * 1.0f / p.second > 0.99f) {
                    savePosition(key, -1, p.second);
                } else {
                    // Example: saved 5000 gives 4000; saved 800 gives -200, which becomes -1,
                    // meaning no resume point.
                    pos = p.first - 1000;
                    pos = pos > 0 ? pos : -1;
                }
            }
        }
        return pos;
    }

    /**
     * Disabling blocks both saving and reading; existing entries stay in the map and are visible
     * again once re-enabled.
     */
    public static void setRecordEnabled(boolean b) {
        recordEnabled = b;
    }
}
