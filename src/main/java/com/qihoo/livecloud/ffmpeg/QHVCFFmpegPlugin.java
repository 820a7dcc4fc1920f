/*
 * Presents four FFmpeg library variants, keyed by type string, as one plugin by sending each call
 * to a single active variant. The active variant is the one that last loaded, if any, and
 * otherwise the configured type, which defaults to the decode-lite variant. loadPlugin tries the
 * active variant first; on failure it starts an install of the configured variant and then tries
 * every installed variant, recording the first that loads. The installed, valid and loaded checks
 * return true when the active variant or any other variant passes. One shared instance comes from
 * getInstance.
 */
package com.qihoo.livecloud.ffmpeg;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qihoo.livecloud.plugin.ILiveCloudPlugin;
import com.qihoo.livecloud.tools.LocalSoLoadManager;
import com.qihoo.livecloud.tools.Logger;
import com.qihoo.livecloud.tools.Stats;

import java.util.HashMap;
import java.util.Map;

/**
 * The super constructor gets the decode-lite tag and size, but most overrides below ignore that
 * base state and delegate to a variant from the map.
 */
public class QHVCFFmpegPlugin extends ILiveCloudPlugin {
    public static final String TYPE_FFMPEG_DEC_LITE = "ffmpeg_dec_lite";
    public static final String TYPE_FFMPEG_DEC_LITE_REC = "ffmpeg_dec_lite_rec";
    public static final String TYPE_FFMPEG_DEC_FULL_REC = "ffmpeg_dec_full_rec";
    public static final String TYPE_FFMPEG_FULL = "ffmpeg_full";

    private static QHVCFFmpegPlugin sInstance = null;

    /**
     * Filled once in the constructor; each variant is built with its map key as its tag, so a tag
     * read back from a variant can be used as a key again.
     */
    private Map<String, ILiveCloudPlugin> mFFmpegPluginMap;
    /**
     * Changed only by setCloudFFmpegPluginType, and only to one of the four known keys.
     */
    private String mFFmpegPluginType = TYPE_FFMPEG_DEC_LITE;
    /**
     * Set only in loadPlugin; once non-empty it takes priority over mFFmpegPluginType wherever the
     * active variant is chosen.
     */
    private String mLoadedFFmpegPluginType = null;

    protected QHVCFFmpegPlugin() {
        super(TYPE_FFMPEG_DEC_LITE, Stats.getVersion(), "2.2.0.0", 2121545);

        String baseVersion = Stats.getVersion();
        String baseDate = "2.2.0.0";

        mFFmpegPluginMap = new HashMap<>();
        mFFmpegPluginMap.put(TYPE_FFMPEG_DEC_LITE, new MyFFmpegPlugin(TYPE_FFMPEG_DEC_LITE, baseVersion, baseDate, 2121545));
        mFFmpegPluginMap.put(TYPE_FFMPEG_DEC_LITE_REC, new MyFFmpegPlugin(TYPE_FFMPEG_DEC_LITE_REC, baseVersion, baseDate, 2741600));
        mFFmpegPluginMap.put(TYPE_FFMPEG_DEC_FULL_REC, new MyFFmpegPlugin(TYPE_FFMPEG_DEC_FULL_REC, baseVersion, baseDate, 8618747));
        mFFmpegPluginMap.put(TYPE_FFMPEG_FULL, new MyFFmpegPlugin(TYPE_FFMPEG_FULL, baseVersion, baseDate, 11616761));
    }

    private static class MyFFmpegPlugin extends ILiveCloudPlugin {
        protected MyFFmpegPlugin(String tag, String baseVersion, String baseDate, long sourceSize) {
            super(tag, baseVersion, baseDate, sourceSize);
        }
    }

    /**
     * Null, empty or unknown types leave the configured type unchanged. Because
     * mLoadedFFmpegPluginType is not reset here, a variant that has already loaded stays active
     * after this call.
     */
    public void setCloudFFmpegPluginType(String pluginType) {
        Logger.i("Logger", "setCloudFFmpegPluginType=" + pluginType);
        if (!TextUtils.isEmpty(pluginType) && isFFmpegPluginTypeValid(pluginType) && mFFmpegPluginMap.containsKey(pluginType)) {
            mFFmpegPluginType = pluginType;
        }
    }

    /**
     * Does not change the configured type; it only starts installing the requested variant. For
     * example, with decode-lite configured and the full variant not installed, a request for the
     * full variant calls its checkInstallPlugin with this plugin's download listener.
     */
    public void updateFFmpegPlugin(String pluginType) {
        Logger.i("Logger", "updateFFmpegPlugin=" + pluginType+", current plugin=" + mFFmpegPluginType);
        if (!TextUtils.isEmpty(pluginType) && isFFmpegPluginTypeValid(pluginType)) {
            if (pluginType.compareTo(mFFmpegPluginType) != 0) {

                ILiveCloudPlugin plugin = mFFmpegPluginMap.get(pluginType);
                if (plugin != null && !plugin.isPluginInstalled()) {
                    Logger.i("Logger", "cloud control checkInstallPlugin plugin=" + plugin.getTag());
                    plugin.checkInstallPlugin(Stats.getContext(), getPluginDownloadListener(), null);
                }
            }
        }
    }

    /**
     * Exact match against the four constants, so null or any other spelling returns false.
     */
    private static boolean isFFmpegPluginTypeValid(String pluginType) {
        return TextUtils.equals(pluginType, TYPE_FFMPEG_DEC_LITE)
                || TextUtils.equals(pluginType, TYPE_FFMPEG_DEC_LITE_REC)
                || TextUtils.equals(pluginType, TYPE_FFMPEG_DEC_FULL_REC)
                || TextUtils.equals(pluginType, TYPE_FFMPEG_FULL);
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public synchronized static QHVCFFmpegPlugin getInstance() {
        if (sInstance == null) {
            sInstance = new QHVCFFmpegPlugin();
        }
        return sInstance;
    }

    /**
     * Reports the loaded variant's type when one has loaded, so it can differ from the type last
     * passed to setCloudFFmpegPluginType.
     */
    public String getFFmpegPluginType() {
        return !TextUtils.isEmpty(mLoadedFFmpegPluginType) ? mLoadedFFmpegPluginType: mFFmpegPluginType;
    }

    /**
     * Resolution order is the loaded type if it is a map key, then the configured type, then null;
     * most callers treat null as "no variant".
     */
    private ILiveCloudPlugin getFFmpegPlugin() {
        return !TextUtils.isEmpty(mLoadedFFmpegPluginType) && mFFmpegPluginMap.containsKey(mLoadedFFmpegPluginType) ? mFFmpegPluginMap.get(mLoadedFFmpegPluginType)
                : (mFFmpegPluginMap.containsKey(mFFmpegPluginType) ? mFFmpegPluginMap.get(mFFmpegPluginType) : null);
    }

    @Override
    public String getTag() {
        ILiveCloudPlugin plugin = getFFmpegPlugin();
        return plugin != null ? plugin.getTag() : "";
    }

    @Override
    public void setDefaultPluginInstalled(boolean installed) {
        // Cancels the pending load of the "ffmpeg" library before marking variants uninstalled;
        // marking them installed cancels nothing.
        if (!installed) {
            LocalSoLoadManager.getInstance().cancelLoadSo("ffmpeg");
        }

        // Applies to every variant, not just the active one.
        for (ILiveCloudPlugin plugin : mFFmpegPluginMap.values()) {
            plugin.setDefaultPluginInstalled(installed);
        }
    }

    @Override
    public boolean isDefaultPluginInstalled() {
        ILiveCloudPlugin plugin = getFFmpegPlugin();
        // Reports true when no variant can be resolved.
        return plugin != null ? plugin.isDefaultPluginInstalled() : true;
    }

    @Override
    public boolean isPluginInstalled() {
        ILiveCloudPlugin plugin = getFFmpegPlugin();
        // A missing active variant still gives true if any other variant is installed; iteration
        // order over the HashMap is unspecified.
        if (plugin == null || !plugin.isPluginInstalled()) {
            for (ILiveCloudPlugin item : mFFmpegPluginMap.values()) {
                if (item.isPluginInstalled()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public boolean isPluginInstalled(String tag) {
        ILiveCloudPlugin plugin = mFFmpegPluginMap.get(tag);
        // An unknown tag reports installed, matching the default in isDefaultPluginInstalled.
        return plugin != null ? plugin.isPluginInstalled() : true;
    }

    @Override
    public boolean isPluginValid() {
        ILiveCloudPlugin plugin = getFFmpegPlugin();
        if (plugin == null || !plugin.isPluginValid()) {
            for (ILiveCloudPlugin item : mFFmpegPluginMap.values()) {
                if (item.isPluginValid()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int loadPlugin() {
        ILiveCloudPlugin plugin = getFFmpegPlugin();
        if (plugin == null) {
            return -1;
        }

        // A zero result means success here; any other value starts the recovery path below.
        int result = plugin.loadPlugin();
        if (result != 0) {
            // The install targets the configured variant, which may differ from the loaded variant
            // that just failed to load.
            plugin = mFFmpegPluginMap.get(mFFmpegPluginType);
            if (plugin != null) {
                Logger.i("Logger", "auto checkInstallPlugin plugin=" + plugin.getTag());
                plugin.checkInstallPlugin(Stats.getContext(), getPluginDownloadListener(), null);
            }

            // fall back to any installed plugin that loads
            for (ILiveCloudPlugin item : mFFmpegPluginMap.values()) {
                // Only variants already installed are tried, and the first one that loads becomes
                // the active variant. The order among them is unspecified because the map is a
                // HashMap.
                if (item.isPluginInstalled() && item.loadPlugin() == 0) {
                    mLoadedFFmpegPluginType = item.getTag();
                    return 0;
                }
            }
        }
        else {
            mLoadedFFmpegPluginType = plugin.getTag();
        }
        // If no fallback loads, the first attempt's non-zero code is returned and
        // mLoadedFFmpegPluginType keeps its old value.
        return result;
    }

    @Override
    public boolean isPluginLoaded() {
        ILiveCloudPlugin plugin = getFFmpegPlugin();
        if (plugin == null || !plugin.isPluginLoaded()) {
            for (ILiveCloudPlugin item : mFFmpegPluginMap.values()) {
                if (item.isPluginLoaded()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public String getPluginVersion() {
        ILiveCloudPlugin plugin = getFFmpegPlugin();
        // Falls back to the Android release string when no variant can be resolved.
        return plugin != null ? plugin.getPluginVersion() : Build.VERSION.RELEASE;
    }

    @Override
    public void checkUninstallPlugin() {
        ILiveCloudPlugin plugin = getFFmpegPlugin();
        if (plugin != null) {
            plugin.checkUninstallPlugin();
        }
    }

    /**
     * Acts on the variant named by tag even when it is not the active one; an unknown tag does
     * nothing.
     */
    public void checkUninstallPlugin(String tag) {
        ILiveCloudPlugin plugin = mFFmpegPluginMap.get(tag);
        if (plugin != null) {
            plugin.checkUninstallPlugin();
        }
    }

    /**
     * Install and update share one path: both overloads route to checkInstallPlugin.
     */
    @Override
    public int checkInstallOrUpdatePlugin(Context context, PluginCallback cb) {
        return checkInstallPlugin(context, cb);
    }

    @Override
    public int checkInstallOrUpdatePlugin(Context context, PluginDownloadListener listener, PluginCallback cb) {
        return checkInstallPlugin(context, listener, cb);
    }

    @Override
    public int checkInstallPlugin(Context context, PluginCallback cb) {
        return checkInstallPlugin(context, null, cb);
    }

    @Override
    public int checkInstallPlugin(Context context, PluginDownloadListener listener, PluginCallback cb) {
        ILiveCloudPlugin plugin = getFFmpegPlugin();
        // Returns -1 when no variant can be resolved.
        return plugin != null ? getFFmpegPlugin().checkInstallPlugin(context, listener, cb) : -1;
    }

    @Override
    public int checkUpdatePlugin(Context context, PluginDownloadListener listener) {
        ILiveCloudPlugin plugin = getFFmpegPlugin();
        // Returns 0 when no variant can be resolved.
        return plugin != null ? plugin.checkUpdatePlugin(context, listener) : 0;
    }

    @Override
    public void cancelInstallOrUpdatePlugin() {
        ILiveCloudPlugin plugin = getFFmpegPlugin();
        if (plugin != null) {
            getFFmpegPlugin().cancelInstallOrUpdatePlugin();
        }
    }

    @Override
    public void backgroundInstallOrUpdatePlugin() {
        ILiveCloudPlugin plugin = getFFmpegPlugin();
        if (plugin != null) {
            getFFmpegPlugin().backgroundInstallOrUpdatePlugin();
        }
    }

    @Override
    public int removePlugin() {
        ILiveCloudPlugin plugin = getFFmpegPlugin();
        // Returns 10 when no variant resolves; removePlugin(String) uses the same code for an
        // unknown tag.
        return plugin != null ? getFFmpegPlugin().removePlugin(): 10;
    }

    public int removePlugin(String tag) {
        ILiveCloudPlugin plugin = mFFmpegPluginMap.get(tag);
        return plugin != null ? plugin.removePlugin() : 10;
    }

    @Override
    public long getPluginSize() {
        ILiveCloudPlugin plugin = getFFmpegPlugin();
        // Returns a size of 0 when no variant can be resolved.
        return plugin != null ? getFFmpegPlugin().getPluginSize() : 0;
    }
}
