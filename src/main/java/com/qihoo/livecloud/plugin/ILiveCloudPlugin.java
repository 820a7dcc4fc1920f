/*
 * Represents one plugin, identified by a tag string, with a current and a minimum version, and
 * hands most queries and actions to the shared LiveCloudPlugin singleton, always passing that tag.
 * The constructor validates its strings and then has the singleton run an uninstall check against
 * the minimum version. Install requests from every public overload meet in one private method,
 * which wraps the caller's PluginCallback in a LiveCloudPluginCallback that logs each event and
 * drops the tag before forwarding. loadPlugin runs an update check with the stored download
 * listener before the plugin's first load.
 */
package com.qihoo.livecloud.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.livecloud.plugin.base.utils.ThreadUtils;
import com.qihoo.livecloud.plugin.core.PluginConfig;
import com.qihoo.livecloud.tools.Logger;

import java.io.File;

/**
 * Declares no abstract members, so the only concrete form shown in the document is
 * ILiveCloudPluginEx, which adds dependency handling.
 */
public abstract class ILiveCloudPlugin implements LiveCloudPluginConstant {
    /**
     * Passed unchanged to the singleton's install and update checks; onDownload gets a local File,
     * a version, a size and a PluginDownloadCallback for reporting.
     */
    public interface PluginDownloadListener {
        void onDownload(File localPath, String version, long fileSize, PluginDownloadCallback callback);
    }

    public interface PluginDownloadCallback {
        boolean isCancelled();

        void onProgress(int progress);

        void onSuccess();

        void onFailed();

        void onCancel(boolean needExit);
    }

    /**
     * Caller-facing install events; unlike LiveCloudPluginCallback, the methods carry no tag.
     */
    public interface PluginCallback {
        void onStart(Context context);

        void onProgress(Context context, int progress);

        void onComplete(Context context, boolean needExit, int result);

        void onCancel(Context context);
    }

    protected ILiveCloudPlugin(String plugin, String nowVersion, String minVersion, long fileSize) {
        // A null or empty value in any of the three strings throws, but fileSize is not checked,
        // so zero or negative sizes are accepted.
        if (TextUtils.isEmpty(plugin) || TextUtils.isEmpty(nowVersion) || TextUtils.isEmpty(minVersion))
            throw new IllegalArgumentException("param can't null");
        mPlugin = plugin;
        mNowVersion = nowVersion;
        mMinVersion = minVersion;
        mFileSize = fileSize;
        if (mNowVersion.startsWith("0.0.0")) {
            mMinVersion = mNowVersion;
        }
        // Check uninstall old plugin.
        LiveCloudPlugin.getInstance().checkUninstallPlugin(mPlugin, mMinVersion);
    }

    // Get the plugin tag for target plugin
    public String getTag() {
        return mPlugin;
    }

    public void setDefaultPluginInstalled(boolean installed) {
        LiveCloudPlugin.getInstance().setDefaultPluginInstalled(mPlugin, installed);
    }

    public boolean isDefaultPluginInstalled() {
        return LiveCloudPlugin.getInstance().isDefaultPluginInstalled(mPlugin);
    }

    // Check whether extra-plugin is installed.
    public boolean isPluginInstalled() {
        return LiveCloudPlugin.getInstance().isPluginInstalled(mPlugin, null);
    }

    public boolean isPluginValid() {
        return LiveCloudPlugin.getInstance().isPluginValid(mPlugin);
    }

    // Load installed plugin.
    public int loadPlugin() {
        // The update check runs only while the plugin is not loaded, so calls after a successful
        // load skip it; its return value is ignored and the load proceeds regardless, with a
        // listener that may be null.
        if (!LiveCloudPlugin.getInstance().isPluginLoaded(mPlugin)) {
            // Check for an update before the first load.
            checkUpdatePlugin(PluginConfig.getAppContext(), getPluginDownloadListener());
        }
        return LiveCloudPlugin.getInstance().loadPlugin(mPlugin);
    }

    // Check plugin whether is loaded.
    public boolean isPluginLoaded() {
        return LiveCloudPlugin.getInstance().isPluginLoaded(mPlugin);
    }

    // Get plugin version
    public String getPluginVersion() {
        return LiveCloudPlugin.getInstance().getPluginVersion(mPlugin);
    }

    public void checkUninstallPlugin() {
        // Unlike the constructor's check, this one passes the current version rather than the
        // minimum.
        LiveCloudPlugin.getInstance().checkUninstallPlugin(mPlugin, mNowVersion);
    }

    public int checkInstallOrUpdatePlugin(final Context context, final PluginCallback callback) {
        // Goes through the public three-argument overload, so on an ILiveCloudPluginEx instance
        // this call reaches the overriding method too.
        return checkInstallPlugin(context, null, callback);
    }

    public int checkInstallOrUpdatePlugin(Context context, PluginDownloadListener listener, final PluginCallback callback) {
        return checkInstallPlugin(context, listener, callback);
    }

    public int checkInstallPlugin(Context context, final PluginCallback callback) {
        return checkInstallPlugin(context, null, callback);
    }

    /**
     * Every public install overload ends here and fixes type to 0, so the wrapper below always
     * forwards events to a non-null callback.
     */
    public int checkInstallPlugin(Context context, PluginDownloadListener listener, final PluginCallback callback) {
        return checkInstallPlugin(context, 0, listener, callback);
    }

    // Only type 0 forwards the install events to the callback.
    private int checkInstallPlugin(Context context, final int type, PluginDownloadListener listener, final PluginCallback callback) {
        // Returns the singleton's code directly; the wrapper only logs with thread name, tag and
        // type, and forwards each event without its tag.
        return LiveCloudPlugin.getInstance().checkInstallPlugin(context, mPlugin, mNowVersion, type, listener, new LiveCloudPluginCallback() {
            @Override
            public void onStart(Context context, String tag) {
                Logger.i("LiveCloudPlugin", "(%s) (%s) checkInstallPlugin onStart, type=%d", ThreadUtils.getCurThreadName(), getTag(), type);
                if (callback != null && type == 0) {
                    callback.onStart(context);
                }
            }

            @Override
            public void onProgress(Context context, String tag, int progress) {
                // Progress events log at debug level, while the other events log at info.
                Logger.d("LiveCloudPlugin", "(%s) (%s) checkInstallPlugin onProgress, type=%d progress=%d", ThreadUtils.getCurThreadName(), getTag(), type, progress);
                if (callback != null && type == 0) {
                    callback.onProgress(context, progress);
                }
            }

            @Override
            public void onComplete(Context context, String tag, boolean needExit, int result) {
                Logger.i("LiveCloudPlugin", "(%s) (%s) checkInstallPlugin onComplete, type=%d result=%d", ThreadUtils.getCurThreadName(), getTag(), type, result);
                if (callback != null && type == 0) {
                    callback.onComplete(context, needExit, result);
                }
            }

            @Override
            public void onCancel(Context context, String tag) {
                Logger.i("LiveCloudPlugin", "(%s) (%s) checkInstallPlugin onCancel, type=%d", ThreadUtils.getCurThreadName(), getTag(), type);
                if (callback != null && type == 0) {
                    callback.onCancel(context);
                }
            }
        });
    }

    // Invoke auto update plugin when installed plugin.
    public int checkUpdatePlugin(Context context, PluginDownloadListener listener) {
        return LiveCloudPlugin.getInstance().checkUpdatePlugin(context, mPlugin, mNowVersion, listener);
    }

    // When install or update, user can cancel it.
    public void cancelInstallOrUpdatePlugin() {
        LiveCloudPlugin.getInstance().cancelInstallOrUpdatePlugin(mPlugin);
    }

    // Move a running install or update to the background.
    public void backgroundInstallOrUpdatePlugin() {
        LiveCloudPlugin.getInstance().backgroundInstallOrUpdatePlugin(mPlugin);
    }

    // This plugin can have been installed, and you can remove it.
    public int removePlugin() {
        return LiveCloudPlugin.getInstance().removePlugin(mPlugin);
    }

    public void setPluginDownloadListener(PluginDownloadListener listener) {
        // Read only by loadPlugin's update check; the install overloads take their listener as an
        // argument instead.
        this.mPluginDownloadListener = listener;
    }

    protected PluginDownloadListener getPluginDownloadListener() {
        return this.mPluginDownloadListener;
    }

    public long getPluginSize() {
        return this.mFileSize;
    }

    private String mPlugin;
    private String mNowVersion;
    /**
     * Read only in the constructor, after the "0.0.0" adjustment.
     */
    private String mMinVersion;
    /**
     * Returned by getPluginSize and never sent to the singleton.
     */
    private long mFileSize;
    private PluginDownloadListener mPluginDownloadListener;
}
