/*
 * Makes a native codec library available, either bundled with the app or as a downloadable plugin.
 * supportQy265dec first tries loading the library directly; success marks the plugin as bundled,
 * and failure falls back to whether a downloaded copy is installed, caching a positive answer.
 * downloadAndInstall runs initProxy behind a volatile busy flag that either callback outcome
 * clears. initProxy succeeds at once if the library is bundled, loads an installed plugin, or
 * otherwise installs and then loads it. All logging goes through MyLog and is silent unless
 * setDebug(true) was called.
 */
package com.qihoo.videocloud;

import android.content.Context;
import android.util.Log;

import com.qihoo.livecloud.plugin.ILiveCloudPlugin;

public class QHVCQyCodec {
    private static final String TAG = "QY_CODEC";
    private static final String QY_CODEC = "qycodec";
    private static boolean sDebug = false;
    /**
     * Cleared in both onSuccess and onFailed, so another download can begin once an attempt has
     * finished.
     */
    private static volatile boolean sTaskDoing = false;
    /**
     * Only a true result sticks; while it is false, every call probes again.
     */
    private static boolean sIsQyCodecValid = false;

    public static void downloadAndInstall(final Context context) {
        MyLog.i(TAG, "download and install");
        // A call made while an attempt is pending only logs and returns without a callback.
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

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    /**
     * Each path ends in exactly one onSuccess or onFailed. On the install path that call arrives
     * later, from the install callback.
     */
    private static void initProxy(final Context context, final Callback callback) {
        final QHVCQyCodecPlugin plugin = QHVCQyCodecPlugin.getInstance();
        if (plugin.isDefaultPluginInstalled()) {
            MyLog.d(TAG, "default %s plugin installed", QY_CODEC);
            callback.onSuccess();
        } else if (plugin.isPluginInstalled()) {
            int ret = plugin.loadPlugin();
            if (ret == 0) {
                MyLog.d(TAG, "%s plugin valid, version=%s", QY_CODEC, plugin.getPluginVersion());
                callback.onSuccess();
            } else {
                MyLog.d(TAG, "%s plugin load failed, result=%d", QY_CODEC, ret);
                callback.onFailed(ret);
            }
        } else {
            plugin.checkInstallPlugin(context, new ILiveCloudPlugin.PluginCallback() {
                @Override
                public void onStart(Context context) {
                    MyLog.d(TAG, "%s plugin onStart", QY_CODEC);
                }

                @Override
                public void onProgress(Context context, int progress) {
                    MyLog.d(TAG, "%s plugin onProgress, progress=%d", QY_CODEC, progress);
                }

                @Override
                public void onComplete(Context context, boolean background, int result) {
                    MyLog.d(TAG, "%s plugin onComplete, background=%b, result=%d", QY_CODEC, background, result);
                    // A non-zero install result is passed on unchanged; a zero result still needs
                    // a successful load before success is reported.
                    if (result == 0) {
                        final int ret = plugin.loadPlugin();
                        if (ret == 0) {
                            MyLog.d(TAG, "%s plugin onComplete load success", QY_CODEC);
                            callback.onSuccess();
                        } else {
                            MyLog.e(TAG, "%s plugin onComplete load failed, result=%d", QY_CODEC, ret);
                            callback.onFailed(ret);
                        }
                    } else {
                        MyLog.e(TAG, "%s plugin onComplete failed, result=%d", QY_CODEC, result);
                        callback.onFailed(result);
                    }
                }

                @Override
                public void onCancel(Context context) {
                    MyLog.d(TAG, "%s plugin onCancel", QY_CODEC);
                    // Cancellation is reported as error code 1.
                    callback.onFailed(1);
                }
            });
        }
    }

    public static boolean supportQy265dec(final Context context) {
        if (!sIsQyCodecValid) {
            boolean isLoad = false;
            // A Throwable is caught so that a missing library only sends the code to the plugin
            // fallback below.
            try {
                MyLog.i(TAG, "load library: qycodec");
                System.loadLibrary(QY_CODEC);
                final QHVCQyCodecPlugin plugin = QHVCQyCodecPlugin.getInstance();
                // Marking the plugin as bundled makes initProxy skip download and loading
                // afterwards.
                plugin.setDefaultPluginInstalled(true);
                isLoad = true;
            } catch (Throwable th) {
            }
            if (!isLoad) {
                QHVCQyCodecPlugin plugin = QHVCQyCodecPlugin.getInstance();
                plugin.setDefaultPluginInstalled(false);
                // Only the installed state of a downloaded copy is checked here; it is not loaded.
                isLoad = plugin.isPluginInstalled();
            }
            sIsQyCodecValid = isLoad;
        }
        return sIsQyCodecValid;
    }

    private interface Callback {
        void onSuccess();
        void onFailed(int errCode);
    }

    /**
     * Every method does nothing unless sDebug is set, and the format overloads build their string
     * only in that case.
     */
    private static class MyLog {
        public static void d(String tag, String msg) {
            if (sDebug) {
                Log.d(tag, msg);
            }
        }

        public static void d(String tag, String format, Object... args) {
            if (sDebug) {
                Log.d(tag,String.format(format, args));
            }
        }

        public static void i(String tag, String msg) {
            if (sDebug) {
                Log.i(tag, msg);
            }
        }

        public static void i(String tag, String format, Object... args) {
            if (sDebug) {
                Log.i(tag,String.format(format, args));
            }
        }

        public static void e(String tag, String msg) {
            if (sDebug) {
                Log.e(tag, msg);
            }
        }

        public static void e(String tag, String format, Object... args) {
            if (sDebug) {
                Log.e(tag,String.format(format, args));
            }
        }
    }

    private static final String PLUGIN = "qycodec";
    private static final String VERSION = "2.6.1.18042402";
    /**
     * Single descriptor for the codec plugin; VERSION is passed as both its version and its
     * minimum supported version.
     */
    private static class QHVCQyCodecPlugin extends ILiveCloudPlugin {
        private static QHVCQyCodecPlugin sInstance = null;
        QHVCQyCodecPlugin() {
            super(PLUGIN, VERSION, VERSION, 0x6d617);
        }

        public static synchronized QHVCQyCodecPlugin getInstance() {
            if (sInstance == null) {
                sInstance = new QHVCQyCodecPlugin();
            }
            return sInstance;
        }
    }
}
