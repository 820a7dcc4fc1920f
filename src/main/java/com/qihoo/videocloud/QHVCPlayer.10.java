/*
 * Player-side glue around a native playback core, covering image filter settings, recorder pause
 * and resume, hardware decoder lookup, session statistics and an optional network helper. The
 * helper is bound at run time by reflection. statsSessionStart and statsSessionStop bracket a
 * session and send key/value maps through Stats. statsLiveFixedTime sends a live snapshot in
 * between, and statsCount bumps counters in mStatsMap that statsSessionStop later reads. The
 * nested NetHelper asks a local cache server first and falls back to the player core under
 * mPlayerLock when that yields no positive value.
 */
package com.qihoo.videocloud;

import android.text.TextUtils;
import com.qihoo.livecloud.config.PlayerSettings;
import com.qihoo.livecloud.play.PlayerControl;
import com.qihoo.livecloud.play.callback.PlayerCallback;
import com.qihoo.livecloud.recorder.hc.QHVCRecorderSDK;
import com.qihoo.livecloud.sdk.QHVCSdkConfig;
import com.qihoo.livecloud.tools.LocalSoLoadManager;
import com.qihoo.livecloud.tools.Stats;
import com.qihoo.livecloud.utils.PlayerLogger;
import com.qihoo.livecloud.view.elgcore.SurfaceTextureEGLSurface;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class QHVCPlayer implements PlayerCallback, IQHVCPlayerAdvanced {


    private String mObjTag = "";

    private QHVCSdkConfig mConfig;

    /**
     * Volatile so that getRecordingState sees the latest value when it is read from a thread other
     * than the one that wrote it.
     */
    private volatile boolean isRecording;

    /**
     * Guards access to mPlayerControl; getCacheDuration takes it before reading the cache duration
     * from the core.
     */
    private final ReentrantLock mPlayerLock = new ReentrantLock();

    private PlayerSettings mPlayerSettings = null;

    private PlayerControl mPlayerControl;

    /**
     * Last accepted filter values, kept even while no EGL surface exists; mUseFilter becomes true
     * on the first accepted set and is never cleared in the shown code.
     */
    private float mBrightnessValue;
    private float mContrastValue;
    private float mSaturationValue;
    private boolean mUseFilter;

    @Override
    public void setFilterValues(float brightness, float contrast, float saturation) {
        // Only acts when filtering is enabled and the filter mode is 0; in every other
        // configuration the call does nothing and the stored values stay as they were.
        if (mPlayerSettings != null && mPlayerSettings.getFilter_enable() != 0 && mPlayerSettings.getFilter_mode() == 0) {
            if (brightness < -0.2f || brightness > 0.35f //Brightness range [-0.2,0.35]
                    || contrast < 0.9f || contrast > 1.6f //Contrast range [0.9,1.6]
                    || saturation < 0.15f || saturation > 2.0f) { //Saturation range [0.15,2.0]
                // If any one value is out of range, the whole call is dropped silently; for
                // example contrast 1.7 also discards a valid brightness of 0.1.
                return;
            }
            mUseFilter = true;
            mBrightnessValue = brightness;
            mContrastValue = contrast;
            mSaturationValue = saturation;
            // Values are stored before this check, so they are kept even when no surface exists
            // yet.
            if (mSurfaceTextureEGLSurface != null) {
                mSurfaceTextureEGLSurface.setFilterValues(mBrightnessValue, mContrastValue, mSaturationValue);
            }
        }
    }

    /**
     * Reports whether a valid filter set has ever been accepted by setFilterValues.
     */
    private boolean isUseFilter() {
        return mUseFilter;
    }

    private SurfaceTextureEGLSurface mSurfaceTextureEGLSurface;

    /**
     * Sends a synthetic message through the normal handler with command -800 and zero parameters
     * for the current player id, so the handler's error path can be exercised without a real
     * decoder failure.
     */
    public void test_hard_decoder_error() {
        PlayerLogger.d("QHVCPlayer", mObjTag, "QHVCPlayer test_hard_decoder_error");
        this.onPlayerMsgHandle(getPlayerId(), -800, 0, 0, 0);
    }

    public boolean getRecordingState() {
        return isRecording;
    }


    private String mSessionId;
    private String mChannelId;
    private String mSn;

    /**
     * Needs mConfig to be set before the call, because the user id and network type are read from
     * it; mChannelId and mSn are passed as they are and may be null.
     */
    private void statsSessionStart(String sid) {
        Map<String, String> params = new HashMap<>();
        params.put("module", "player");
        params.put("sdk_ver", getVersion());
        params.put("so_ver", getNativeVersion());
        Stats.sessionStart(sid, mConfig.getUserId(), mChannelId, mConfig.getNetworkType(), mSn, params);
    }

    /**
     * 停止session的时候上报播放器的状态
     */
    public static void statsSessionStop(String sid, boolean isLast, boolean isHw, Map<String, Object> mediaInfoMap, Map<String, Object> statsMap, long averageBitrate, long averageFps) {
        // Fallback text for counters and fields that are missing or not Integers.
        final String EMPTY_VALUE = "0";
        Map<String, String> params = new HashMap<>();

        // When mediaInfoMap is null, none of du, vbr, abr, fps, wh or codec is added to the
        // report.
        if (mediaInfoMap != null) {
            Object du = mediaInfoMap.get("video_duration");
            if (du != null && (du instanceof Integer))
                params.put("du", du.toString());
            else
                params.put("du", EMPTY_VALUE);

            // A positive bitrate from the media info wins; otherwise the average is divided by
            // 1000, so 2500000 becomes "2500".
            Object vbr = mediaInfoMap.get("bitrate");
            if (vbr != null && (vbr instanceof Integer) && ((Integer) vbr) > 0)
                params.put("vbr", vbr.toString());
            else
                params.put("vbr", Long.toString(averageBitrate / 1000));

            Object abr = mediaInfoMap.get("audio_bitrate");
            if (abr != null && (abr instanceof Integer) && ((Integer) abr) > 0)
                params.put("abr", abr.toString());
            else
                params.put("abr", EMPTY_VALUE);

            Object fps = mediaInfoMap.get("video_fps");
            if (fps != null && (fps instanceof Integer) && ((Integer) fps) > 0)
                params.put("fps", fps.toString());
            else
                params.put("fps", Long.toString(averageFps));

            // Both sides must be Integers, giving for example "1280x720"; if either one is missing
            // the whole value is "0x0".
            Object w = mediaInfoMap.get("video_width");
            Object h = mediaInfoMap.get("video_height");
            if (w != null && h != null && (w instanceof Integer) && (h instanceof Integer)) {
                params.put("wh", w.toString() + 'x' + h.toString());
            } else {
                params.put("wh", "0x0");
            }

            // A missing or non-String codec is reported as an empty string, not as "0".
            Object codec = mediaInfoMap.get("video_format");
            if (codec != null && (codec instanceof String))
                params.put("codec", codec.toString());
            else
                params.put("codec", "");

        }

        // Each counter below defaults to "0" when it is absent, so a fresh session still reports
        // every key except swi_er.
        if (statsMap != null) {
            Object seekCount = statsMap.get("seek");
            if (seekCount != null && (seekCount instanceof Integer))
                params.put("seek", seekCount.toString());
            else
                params.put("seek", EMPTY_VALUE);

            //rec,rec_er,seq,sra,sra_er,srm,srm_er,swi_er
            Object recordCount = statsMap.get("rec");
            if (recordCount != null && (recordCount instanceof Integer))
                params.put("rec", recordCount.toString());
            else
                params.put("rec", EMPTY_VALUE);

            Object recordErrCount = statsMap.get("rec_er");
            if (recordErrCount != null && (recordErrCount instanceof Integer))
                params.put("rec_er", recordErrCount.toString());
            else
                params.put("rec_er", EMPTY_VALUE);

            // The final report replaces the sequence counter with the literal "last".
            if (!isLast) {
                Object instCount = statsMap.get("seq");
                if (instCount != null && (instCount instanceof Integer))
                    params.put("seq", instCount.toString());
                else
                    params.put("seq", EMPTY_VALUE);
            } else {
                params.put("seq", "last");
            }

            Object autoSwitchCount = statsMap.get("sra");
            if (autoSwitchCount != null && (autoSwitchCount instanceof Integer))
                params.put("sra", autoSwitchCount.toString());
            else
                params.put("sra", EMPTY_VALUE);

            Object autoSwitchFailedCount = statsMap.get("sra_er");
            if (autoSwitchFailedCount != null && (autoSwitchFailedCount instanceof Integer))
                params.put("sra_er", autoSwitchFailedCount.toString());
            else
                params.put("sra_er", EMPTY_VALUE);

            Object handSwitchCount = statsMap.get("srm");
            if (handSwitchCount != null && (handSwitchCount instanceof Integer))
                params.put("srm", handSwitchCount.toString());
            else
                params.put("srm", EMPTY_VALUE);

            Object handSwitchFailedCount = statsMap.get("srm_er");
            if (handSwitchFailedCount != null && (handSwitchFailedCount instanceof Integer))
                params.put("srm_er", handSwitchFailedCount.toString());
            else
                params.put("srm_er", EMPTY_VALUE);

            // swi_er is only added when present, and it is then taken out of statsMap, so a later
            // report with the same map leaves it out until it is set again.
            Object switchErr = statsMap.get("swi_er");
            if (switchErr != null && (switchErr instanceof Integer)) {
                params.put("swi_er", switchErr.toString());
                // An unmodifiable map throws here; the exception is swallowed and the value stays
                // in the map.
                try {
                    statsMap.remove("swi_er");
                } catch (UnsupportedOperationException e) {

                }
            }
        }

        // The hw flag is always sent, whether or not either map is null.
        if (isHw)
            params.put("hw", "1");
        else
            params.put("hw", "0");

        Stats.sessionStop(sid, params);
    }

    /**
     * Starts a missing key at 1 and otherwise adds one, so 2 becomes 3; nothing happens while
     * mStatsMap is null.
     */
    private void statsCount(String key) {
        if (mStatsMap != null) {
            Integer v = (Integer) mStatsMap.get(key);
            if (v != null && (v instanceof Integer)) {
                v = v + 1;
                mStatsMap.put(key, v);
            } else {
                mStatsMap.put(key, 1);
            }
        }
    }

    /**
     * 直播定时打点
     */
    private void statsLiveFixedTime() {
        // Same field rules as statsSessionStop, but read from the live media information and using
        // the instance averages as fallbacks.
        final String EMPTY_VALUE = "0";
        Map<String, String> params = new HashMap<>();

        Map<String, Object> map = getMediaInformation();
        // A null or empty map still sends the event, just with no parameters.
        if (map != null && !map.isEmpty()) {
            Integer vbr = (Integer) map.get("bitrate");
            if (vbr != null && (vbr instanceof Integer) && vbr > 0)
                params.put("vbr", vbr.toString());
            else
                params.put("vbr", Long.toString(mAverageBitrate / 1000));

            Integer abr = (Integer) map.get("audio_bitrate");
            if (abr != null && (abr instanceof Integer) && abr > 0)
                params.put("abr", abr.toString());
            else
                params.put("abr", EMPTY_VALUE);

            Integer fps = (Integer) map.get("video_fps");
            if (fps != null && (fps instanceof Integer) && fps > 0)
                params.put("fps", fps.toString());
            else
                params.put("fps", Long.toString(mAverageFps));

            Integer w = (Integer) map.get("video_width");
            Integer h = (Integer) map.get("video_height");
            if (w != null && h != null && (w instanceof Integer) && (h instanceof Integer)) {
                params.put("wh", w.toString() + 'x' + h.toString());
            } else {
                params.put("wh", "0x0");
            }

            String codec = (String) map.get("video_format");
            if (codec != null && (codec instanceof String))
                params.put("codec", codec);
            else
                params.put("codec", "");
        }

        // Reported under the current session id as a "live_info" common stat with codes 411 and 0.
        Stats.notifyCommonStat(mSessionId, "live_info", 411, 0, params);
    }


    /**
     * Counters keyed by short names such as seek, rec or sra, filled by statsCount and read by
     * statsSessionStop.
     */
    Map<String, Object> mStatsMap;
    private long mAverageBitrate;
    private long mAverageFps;

    QHVCRecorderSDK mRecorderSDK;

    /**
     * Has no effect unless a recorder exists and is currently recording; resumerRecord follows the
     * same rule.
     */
    public void pauseRecord() {
        if (mRecorderSDK != null && mRecorderSDK.isRecording()) {
            mRecorderSDK.pauseRecording();
        }
    }

    public void resumerRecord() {
        if (mRecorderSDK != null && mRecorderSDK.isRecording()) {
            mRecorderSDK.resumeRecording();
        }
    }

    /**
     * Returns an empty string instead of null when no player core exists.
     */
    public String getHwDecoderName() {
        return mPlayerControl == null ? "" : mPlayerControl.getHwDecoderName();
    }

    private int mEnableAnalyzeSei;

    /**
     * Only the value 1 counts as enabled; every other value reads as false.
     */
    public boolean isEnableAnalyzeSei() {
        return mEnableAnalyzeSei == 1;
    }


    /**
     * Static, so the native libraries can be loaded before any player instance is created.
     */
    public static void preLoad() {
        LocalSoLoadManager.getInstance().loadSo("transcore", "viewer", "ffmpeg", "jplayer");
    }

    /**
     * Holds the same five values that onPlayerMsgHandle takes: player id, command, two parameters
     * and a user value.
     */
    public static class PlayerMsg {
        public long playerId;
        public int command;
        public long para1;
        public long para2;
        public int user;

        public PlayerMsg(long playerId, int command, long para1, long para2, int user) {
            this.playerId = playerId;
            this.command = command;
            this.para1 = para1;
            this.para2 = para2;
            this.user = user;
        }

    }

    /**
     * Binds QHVCNet methods by name at run time, so the player works without that module; any
     * method that failed to bind stays null, and its caller falls back to a default.
     */
    private class NetHelper {
        private Method mGetFileAvailedSizeMethod;
        private String mRid;
        private String mUrl;
        private Method mCancelP2pTaskMethod;
        private Method mGetP2pVendorByUrlMethod;
        private Method mGetP2pTaskInfo;

        /**
         * Lookups run in order, so a failure partway keeps the methods already found, for example
         * when QHVCNet exists but TaskInfo does not.
         */
        public NetHelper() {
            try {
                Class<?> netClazz = Class.forName("com.qihoo.videocloud.api.QHVCNet");
                mGetFileAvailedSizeMethod = netClazz.getMethod("getFileAvailedSize", String.class, String.class, int.class, int.class);
                mCancelP2pTaskMethod = netClazz.getMethod("cancelP2pTask", String.class);
                mGetP2pVendorByUrlMethod = netClazz.getMethod("getP2pVendorByUrl", String.class);
                Class<?> TaskInfolazz = Class.forName("com.qihoo.videocloud.p2p.P2PServerHelper$TaskInfo");
                mGetP2pTaskInfo = netClazz.getMethod("getP2pTaskInfo", String.class, TaskInfolazz);
            } catch (Throwable ignored) {
                PlayerLogger.w("QHVCPlayer", mObjTag, "3ex: " + ignored.getMessage());
            }
        }

        public void setDataSource(String rid, String url) {
            mRid = rid;
            mUrl = url;
        }

        /**
         * Tries the local server first with the current position and duration; a result of zero or
         * less, or a failed call, leaves the path open to the core. It returns -1 when neither
         * source gives a value.
         */
        public long getCacheDuration() {
            long duration = -1;
            // Both the rid and the url must be non-empty, so setDataSource must run before the
            // local server is queried.
            if (mGetFileAvailedSizeMethod != null && !TextUtils.isEmpty(mRid) && !TextUtils.isEmpty(mUrl)) {
                try {
                    duration = (Integer) mGetFileAvailedSizeMethod.invoke(null, mRid, mUrl, getCurrentPosition(), getDuration());
                    PlayerLogger.v("QHVCPlayer", mObjTag, "cache duration localserver: " + duration);
                } catch (Exception ignore) {
                }
            }
            // The core is only read under the lock, and only when the local server gave no
            // positive duration.
            mPlayerLock.lock();
            try {
                //如果为播放器内核的时候
                if (duration <= 0) {
                    if (mPlayerControl != null) {
                        duration = mPlayerControl.getCacheDuration();
                        PlayerLogger.v("QHVCPlayer", mObjTag, "cache duration: " + duration);
                    }
                }
            } finally {
                mPlayerLock.unlock();
            }
            return duration;
        }

        /**
         * A null or empty url, or an unbound method, makes this a no-op; failures of the call
         * itself are ignored.
         */
        public void cancelP2pTask(String url) {
            if (mCancelP2pTaskMethod != null && !TextUtils.isEmpty(url)) {
                try {
                    mCancelP2pTaskMethod.invoke(null, url);
                    PlayerLogger.d("QHVCPlayer", mObjTag, "cancel p2p task: " + url);
                } catch (Exception ignore) {
                }
            }
        }

        /**
         * Returns an empty string, never null, when the method is unbound, the url is empty or the
         * call throws; a null result from the call itself is passed back as null.
         */
        public String getP2pVendorByUrl(String url) {
            if (mGetP2pVendorByUrlMethod != null && !TextUtils.isEmpty(url)) {
                try {
                    String p2pVendorByUrl = (String) mGetP2pVendorByUrlMethod.invoke(null, url);
                    PlayerLogger.v("QHVCPlayer", mObjTag, "get p2p vendor=" + p2pVendorByUrl + " from url=" + url);
                    return p2pVendorByUrl;
                } catch (Exception ignore) {
                }
            }
            return "";
        }

        /**
         * Returns -1 when the method is unbound or the call fails before returning; otherwise it
         * returns the call's own result code.
         */
        public int getP2pTaskInfo(String url, P2pTaskInfo p2pTaskInfo) {
            int ret = -1;
            if (mGetP2pTaskInfo != null) {

                try {

                    // A fresh TaskInfo is created by reflection for each call and handed to the
                    // static method, which fills it in.
                    Class<?> interfazz = NetHelper.class.getClassLoader().loadClass("com.qihoo.videocloud.p2p.P2PServerHelper$TaskInfo");
                    Object clazzInstance = interfazz.newInstance();

                    ret = (Integer) mGetP2pTaskInfo.invoke(null, url, clazzInstance);
                    // Fields are copied only on a zero result; otherwise p2pTaskInfo keeps
                    // whatever values it had before.
                    if (ret == 0) {
                        // Public fields are matched by exact name; unknown names are skipped and
                        // absent ones leave the target field unchanged. An exception while copying
                        // keeps ret at 0 with only some fields filled.
                        Field[] fields = interfazz.getFields();
                        for (Field f : fields) {
                            if ("downSpeed".compareTo(f.getName()) == 0)
                                p2pTaskInfo.downSpeed = f.getLong(clazzInstance);
                            else if ("p2pDownSpeed".compareTo(f.getName()) == 0)
                                p2pTaskInfo.p2pDownSpeed = f.getLong(clazzInstance);
                            else if ("cdnDownSpeed".compareTo(f.getName()) == 0)
                                p2pTaskInfo.cdnDownSpeed = f.getLong(clazzInstance);
                            else if ("p2pDownSize".compareTo(f.getName()) == 0)
                                p2pTaskInfo.p2pDownSize = f.getLong(clazzInstance);
                            else if ("cdnDownSize".compareTo(f.getName()) == 0)
                                p2pTaskInfo.cdnDownSize = f.getLong(clazzInstance);
                            else if ("cachedSize".compareTo(f.getName()) == 0)
                                p2pTaskInfo.cachedSize = f.getLong(clazzInstance);
                            else if ("totalSize".compareTo(f.getName()) == 0)
                                p2pTaskInfo.totalSize = f.getLong(clazzInstance);
                            else if ("cacheFinish".compareTo(f.getName()) == 0)
                                p2pTaskInfo.cacheFinish = f.getBoolean(clazzInstance);
                        }

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    PlayerLogger.i("QHVCPlayer", mObjTag, "getTaskInfo error " + ex.getMessage());
                }
            }
            return ret;
        }
    }

    /**
     * Inner, not static, so an instance needs an enclosing QHVCPlayer; it is filled by
     * NetHelper.getP2pTaskInfo.
     */
    public class P2pTaskInfo {

        public long downSpeed;
        public long p2pDownSpeed;
        public long cdnDownSpeed;
        public long p2pDownSize;
        public long cdnDownSize;
        public long cachedSize;
        public long totalSize;
        public boolean cacheFinish;

        @Override
        public String toString() {
            // Prints all eight fields in declaration order under the label TaskInfo.
            return "TaskInfo{" +
                    "downSpeed=" + downSpeed +
                    ", p2pDownSpeed=" + p2pDownSpeed +
                    ", cdnDownSpeed=" + cdnDownSpeed +
                    ", p2pDownSize=" + p2pDownSize +
                    ", cdnDownSize=" + cdnDownSize +
                    ", cachedSize=" + cachedSize +
                    ", totalSize=" + totalSize +
                    ", cacheFinish=" + cacheFinish +
                    '}';
        }
    }
}
