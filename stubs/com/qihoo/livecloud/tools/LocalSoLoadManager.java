package com.qihoo.livecloud.tools;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the 360 LiveCloud SDK's LocalSoLoadManager (not served). The native libraries it
 * loads do not exist here (the engine is the stand-in in com.qihoo.livecloud.play), so it only
 * records which ones were asked for.
 */
public class LocalSoLoadManager {
    private static final LocalSoLoadManager instance = new LocalSoLoadManager();
    private final Set<String> loaded = new LinkedHashSet<String>();

    public static LocalSoLoadManager getInstance() {
        return instance;
    }

    public synchronized void loadSo(String... names) {
        for (String name : names) {
            loaded.add(name);
        }
    }

    public synchronized void cancelLoadSo(String... names) {
        for (String name : names) {
            loaded.remove(name);
        }
    }

    public synchronized boolean isLoaded(String name) {
        return loaded.contains(name);
    }
}
