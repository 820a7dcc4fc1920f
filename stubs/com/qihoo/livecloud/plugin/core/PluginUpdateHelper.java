package com.qihoo.livecloud.plugin.core;

import com.qihoo.livecloud.plugin.ILiveCloudPlugin;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the 360 LiveCloud SDK's PluginUpdateHelper (not served). The real one downloads the
 * native engine plugins from the vendor's plugin server and loads them. Here the engine is built in
 * (the app marks the default plugin installed), no plugin server exists, and a plugin counts as
 * installed only once a download listener has delivered its file.
 */
public class PluginUpdateHelper {
    /** Result of a download that cannot be had: there is no plugin server. */
    public static final int ERROR_NO_SERVER = -2;

    private static final Set<String> defaultInstalled = new HashSet<String>();
    private static final Map<String, String> installed = new HashMap<String, String>();
    private static final Set<String> loaded = new HashSet<String>();

    public static synchronized void setDefaultPluginInstalled(String plugin, boolean install) {
        if (install) {
            defaultInstalled.add(plugin);
        } else {
            defaultInstalled.remove(plugin);
        }
    }

    public static synchronized boolean isDefaultPluginInstalled(String plugin) {
        return defaultInstalled.contains(plugin);
    }

    public static synchronized boolean isPluginInstalled(String plugin, String version) {
        if (defaultInstalled.contains(plugin)) {
            return true;
        }
        String have = installed.get(plugin);
        return have != null && (version == null || version.equals(have));
    }

    public static synchronized boolean isPluginLoaded(String plugin) {
        return loaded.contains(plugin);
    }

    /** 0 when the plugin is installed and now loaded, -1 when it is not installed. */
    public static synchronized int loadPlugin(String plugin) {
        if (!isPluginInstalled(plugin, null)) {
            return -1;
        }
        loaded.add(plugin);
        return 0;
    }

    public static synchronized String getPluginVersion(String plugin) {
        return installed.get(plugin);
    }

    public static synchronized int updatePlugin(String plugin, String version) {
        if (!installed.containsKey(plugin)) {
            return -1;
        }
        installed.put(plugin, version);
        return 0;
    }

    public static synchronized int removePlugin(String plugin, String version) {
        loaded.remove(plugin);
        return installed.remove(plugin) != null ? 0 : -1;
    }

    public static synchronized void clearPluginConfig(String plugin, String version) {
        if (version == null || version.equals(installed.get(plugin))) {
            installed.remove(plugin);
        }
    }

    /**
     * Installs a plugin: already installed gives 1; with a download listener, the listener is asked
     * to deliver the file into the plugin folder and its answer decides (0 success, -1 failure or
     * cancel); without one, there is nowhere to download from.
     */
    public static int checkInstallOrUpdatePlugin(final String plugin, final String version, int type, int retryCount,
            ILiveCloudPlugin.PluginDownloadListener listener, final PluginRunningListener running) {
        if (isPluginInstalled(plugin, type == 0 ? null : version)) {
            return 1;
        }
        if (listener == null) {
            return ERROR_NO_SERVER;
        }
        String dir = PluginDownloadHelper.getPluginDir();
        final File target = new File(dir == null ? System.getProperty("java.io.tmpdir") : dir, plugin + "_" + version);
        final int[] result = {-1};
        listener.onDownload(target, version, 0, new ILiveCloudPlugin.PluginDownloadCallback() {
            @Override
            public boolean isCancelled() {
                return running != null && running.isCancelled();
            }

            @Override
            public void onProgress(int progress) {
                if (running != null) {
                    running.onProgress(progress);
                }
            }

            @Override
            public void onSuccess() {
                synchronized (PluginUpdateHelper.class) {
                    installed.put(plugin, version);
                }
                result[0] = 0;
            }

            @Override
            public void onFailed() {
                result[0] = -1;
            }

            @Override
            public void onCancel(boolean needExit) {
                result[0] = -1;
            }
        });
        return result[0];
    }
}
