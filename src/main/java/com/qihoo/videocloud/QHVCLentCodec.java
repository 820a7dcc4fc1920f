/*
 * Decides whether a native decoder library is usable and, when it is not, downloads and loads it
 * as a plugin. supportLent265dec looks for the library file in the app's native library directory
 * and marks the shared plugin singleton as installed by default when it finds it; otherwise it
 * asks the plugin whether a downloaded copy is installed. downloadAndInstall runs initProxy, which
 * either accepts the bundled copy, loads an installed plugin, or downloads one and then loads it.
 * initProxy reports through a private Callback that clears the in-progress flag. All logging goes
 * through MyLog and stays silent unless setDebug(true) is called.
 */
package com.qihoo.videocloud;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.livecloud.plugin.ILiveCloudPlugin;
import com.qihoo.livecloud.plugin.core.PluginDownloadHelper;

import java.io.File;

public class QHVCLentCodec {
    /**
     * Used both as the plugin name and to build the library file name, so isLentSoInApk looks for
     * "liblenthevcdec.so".
     */
    public static final String LENT_CODEC = "lenthevcdec";
    private static final String PLUGIN = LENT_CODEC;
    /**
     * Passed to the plugin constructor in both version positions.
     */
    private static final String VERSION = "6.5.40.18080301";
    /**
     * Volatile so that when a callback clears it on another thread, later callers of
     * downloadAndInstall see the change; both Callback methods clear it.
     */
    private static volatile boolean sTaskDoing = false;

    /**
     * Private success/failure result for initProxy. onFailed receives a load or download result
     * code, or 1 on cancel.
     */
    private interface Callback {
        void onSuccess();

        void onFailed(int errCode);
    }

    /**
     * Starts an install only when none is marked in progress; a second call meanwhile just logs
     * and returns. When the plugin is already present, initProxy reports synchronously, so the
     * flag is cleared before this method returns.
     */
    public static void downloadAndInstall(Context context) {
        MyLog.i(TAG, "download and install");
        if (!sTaskDoing) {
            sTaskDoing = true;
            initProxy(context, new Callback() {
                @Override
                public void onSuccess() {
                    MyLog.i(TAG, "on success");
                    sTaskDoing = false;
                }

                @Override
                public void onFailed(int errCode) {
                    MyLog.i(TAG, "not init, because ret=" + errCode);
                    sTaskDoing = false;
                }
            });
        } else {
            MyLog.i(TAG, "download and install. task doing...");
        }
    }

    /**
     * Chooses one of three paths. A copy bundled with the app counts as success at once. An
     * installed plugin is loaded, with 0 meaning success. Otherwise checkInstallPlugin starts, and
     * loading happens later in its onComplete.
     */
    private static void initProxy(Context context, final Callback callback) {

        final QHVCLentCodecPlugin liveCloudPlugin = QHVCLentCodecPlugin.getInstance();
        if (liveCloudPlugin.isDefaultPluginInstalled()) {
            MyLog.d(TAG, "default %s plugin installed", PLUGIN);
            callback.onSuccess();
        } else if (liveCloudPlugin.isPluginInstalled()) {
            int result = liveCloudPlugin.loadPlugin();
            if (result == 0) {
                MyLog.d(TAG, "%s plugin valid, version=%s", PLUGIN, liveCloudPlugin.getPluginVersion());
                callback.onSuccess();
            } else {
                MyLog.d(TAG, "%s plugin load failed, result=%d", PLUGIN, result);
                callback.onFailed(result);
            }
        } else {
            liveCloudPlugin.checkInstallPlugin(context, new ILiveCloudPlugin.PluginCallback() {
                @Override
                public void onStart(Context context) {
                    MyLog.d(TAG, "%s plugin onStart", PLUGIN);
                }

                @Override
                public void onProgress(Context context, int progress) {
                    MyLog.d(TAG, "%s plugin onProgress, progress=%d", PLUGIN, progress);
                }

                @Override
                public void onComplete(Context context, boolean background, int result) {
                    MyLog.d(TAG, "%s plugin onComplete, background=%b, result=%d", PLUGIN, background, result);
                    // A zero download result is still followed by loadPlugin, and a nonzero code
                    // from either step is passed to onFailed unchanged.
                    if (result == 0) { // download success
                        int loadResult = liveCloudPlugin.loadPlugin();
                        if (loadResult == 0) {
                            MyLog.d(TAG, "%s plugin onComplete load success", PLUGIN);
                            callback.onSuccess();
                        } else {
                            MyLog.e(TAG, "%s plugin onComplete load failed, result=%d", PLUGIN, loadResult);
                            callback.onFailed(loadResult);
                        }
                    } else {
                        MyLog.e(TAG, "%s plugin onComplete failed, result=%d", PLUGIN, result);
                        callback.onFailed(result);
                    }
                }

                @Override
                public void onCancel(Context context) {
                    MyLog.d(TAG, "%s plugin onCancel", PLUGIN);
                    // Cancellation is reported as error code 1.
                    callback.onFailed(1);
                }
            });
        }
    }

    /**
     * Only a positive result is cached: once sIsLentCodecValid is true the check is skipped, while
     * a false result is recomputed on every call. Example: with no .so in the APK but a downloaded
     * plugin installed, the result is true, and later calls return true without touching the file
     * system.
     */
    public static boolean supportLent265dec(Context context) {
        if (!sIsLentCodecValid) {
            boolean mayBeValid = false;
            // Any Throwable from the file check leaves mayBeValid false, so the method falls back
            // to the plugin check instead of failing.
            try {
                MyLog.i(TAG, "load library: " + LENT_CODEC);
                if (isLentSoInApk(context)) {
                    QHVCLentCodecPlugin instance = QHVCLentCodecPlugin.getInstance();
                    instance.setDefaultPluginInstalled(true);
                    mayBeValid = true;
                }
            } catch (Throwable tr) {
            }
            if (!mayBeValid) {
                QHVCLentCodecPlugin instance = QHVCLentCodecPlugin.getInstance();
                // Clears the default-installed flag before asking whether a downloaded plugin is
                // installed, so the singleton does not keep a bundled-copy setting that no longer
                // holds.
                instance.setDefaultPluginInstalled(false);
                mayBeValid = instance.isPluginInstalled();
            }
            sIsLentCodecValid = mayBeValid;
        }
        return sIsLentCodecValid;
    }

    /**
     * Returns the native library directory with a trailing separator. It returns null when context
     * is null, the directory is empty, or reading it throws.
     */
    public static String getLentSoInstallPath(Context context) {
        try {
            if (context != null) {
                String dir = context.getApplicationInfo().nativeLibraryDir;
                if (!TextUtils.isEmpty(dir)) {
                    return dir + File.separator;
                }
            }
        } catch (Throwable e) {

        }
        return null;
    }

    /**
     * Builds dir + "lib" + LENT_CODEC + ".so", so a directory "D/" gives "D/liblenthevcdec.so",
     * and reports only whether that file exists; a null path from getLentSoInstallPath gives
     * false.
     */
    public static boolean isLentSoInApk(Context context) {
        if (context != null) {
            String dir = getLentSoInstallPath(context);
            if (!TextUtils.isEmpty(dir)) {
                String path = dir + "lib" + LENT_CODEC + ".so";
                File file = new File(path);
                if (file.exists()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getPluginDir() {
        return PluginDownloadHelper.getPluginDir();
    }

    private static boolean sIsLentCodecValid = false;
    /**
     * Gates all MyLog output. It defaults to false, so nothing is logged until setDebug(true) is
     * called.
     */
    private static boolean sDebug = false;
    private static final String TAG = "LENT_CODEC";

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    /**
     * The format overloads call String.format only when debugging is on, so no formatting work is
     * done otherwise. A call with only a tag and a message picks the non-varargs overload, so that
     * message is logged as is and a literal % in it is not parsed.
     */
    private static class MyLog {
        public static void d(String tag, String msg) {
            if (sDebug) {
                Log.d(tag, msg);
            }
        }

        public static void d(String tag, String format, Object... args) {
            if (sDebug) {
                Log.d(tag, String.format(format, args));
            }
        }

        public static void i(String tag, String msg) {
            if (sDebug) {
                Log.i(tag, msg);
            }
        }

        public static void i(String tag, String format, Object... args) {
            if (sDebug) {
                Log.i(tag, String.format(format, args));
            }
        }

        public static void e(String tag, String msg) {
            if (sDebug) {
                Log.e(tag, msg);
            }
        }

        public static void e(String tag, String format, Object... args) {
            if (sDebug) {
                Log.e(tag, String.format(format, args));
            }
        }
    }

    /**
     * Singleton plugin descriptor. The constructor passes the plugin name, VERSION in both version
     * positions, and 168 * 1024 = 172032 as the last argument.
     */
    private static class QHVCLentCodecPlugin extends ILiveCloudPlugin {
        private static QHVCLentCodecPlugin sInstance = null;

        QHVCLentCodecPlugin() {
            super(PLUGIN, VERSION, VERSION, 168 * 1024);
        }

        /**
         * Synchronized so that concurrent first calls create only one instance, which
         * downloadAndInstall and supportLent265dec then share.
         */
        public synchronized static QHVCLentCodecPlugin getInstance() {
            if (sInstance == null) {
                sInstance = new QHVCLentCodecPlugin();
            }
            return sInstance;
        }
    }
}
