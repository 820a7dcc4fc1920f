/*
 * Wraps the native publisher library. The static block loads three native libraries and hands the
 * native side one dispatcher callback, which routes each event to the listener registered for its
 * session id. Each instance holds one native session id and forwards calls with it. Static state
 * shared by all instances is the init flag, the list of created session ids and the per-session
 * listener table, all keyed by the id as a string. Calls run in the order initPublish,
 * createPublishSesion, optionally setPublishCallBack, then connect and encode calls, then
 * freePublishSesion and finally unInitPublish.
 */
package com.qihoo.livecloud.recorder;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.livecloud.cloudcontrol.CloudControlPublisher;
import com.qihoo.livecloud.recorder.callback.RecorderCallBack;
import com.qihoo.livecloud.recorder.info.MediaTransportInfo;
import com.qihoo.livecloud.recorder.logUtil.RecorderLogger;
import com.qihoo.livecloud.recorder.setting.MediaSettings;
import com.qihoo.livecloud.recorder.setting.PublishSettings;
import com.qihoo.livecloud.tools.SDKUtils;
import com.qihoo.livecloud.tools.Stats;

import java.nio.ByteBuffer;
import java.util.Hashtable;
import java.util.Vector;

public class Publish {
    private static final String TAG = "Publish";

    /**
     * True between initPublish and unInitPublish; createPublishSesion and freePublishSesion return
     * -2 while it is false.
     */
    private static boolean bInit = false;

    public int setAutoAdjust(boolean open) {
        return setAutoadjust(sessionID, open);
    }

    public int getAdjustBitrate() {
        return getAdjustBitrate(sessionID);
    }

    /**
     * Returns 0 before this instance has a session and 1 otherwise, even for a null callBack,
     * which leaves any earlier listener in place; a new listener replaces the previous one for the
     * same session.
     */
    public int setPublishCallBack(RecorderCallBack callBack) {
        if (sessionID == -1) {
            return 0;
        }

        if (callBackList == null) {
            callBackList = new Hashtable<String, RecorderCallBack>();
        }
        if (callBack != null)
            callBackList.put(String.valueOf(sessionID), callBack);

        return 1;
    }

    /**
     * Only the first call after an uninit runs native init and returns its result; later calls
     * return -1 without touching the native side.
     */
    static public int initPublish() {
        int ret = -1;
        if (!bInit) {
            ret = init();
            bInit = true;
        }

        return ret;
    }

    static public void setAppContextToPublish(Context context) {
        setAppContext(context);
    }

    static public void setCloudontrol(CloudControlPublisher cloudControlPublisher) {
        setcloudcontrol(cloudControlPublisher);
    }

    /**
     * The lists are cleared even when native uninit was not run, which drops every session id and
     * listener, while instances keep their own sessionID values.
     */
    static public int unInitPublish() {
        int ret = -1;
        if (bInit) {
            ret = uninit();
            bInit = false;
        }
        if (sessionList != null) {
            sessionList.clear();
            sessionList = null;
        }
        if (callBackList != null) {
            callBackList.clear();
            callBackList = null;
        }

        return ret;
    }
    //sessionid in string format
    private static Vector<String> sessionList = null;
    /**
     * Created lazily by setPublishCallBack; entries are removed by freePublishSesion and the whole
     * table by unInitPublish.
     */
    private static Hashtable<String, RecorderCallBack> callBackList = null;

    /**
     * Linear scan comparing string forms, so 5 matches the stored "5"; it returns false before any
     * session is created and after unInitPublish.
     */
    static public boolean isSessionCreate(int sessionID) {
        if (sessionList != null) {
            String inSessionID = String.valueOf(sessionID);
            for (int i = 0; i < sessionList.size(); i++) {
                String tempSessionID = sessionList.get(i);
                if (!TextUtils.isEmpty(tempSessionID) && inSessionID.equals(tempSessionID)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each event for a session without a registered listener is dropped, and scheduleCallback
     * events are never forwarded.
     */
    private static RecorderCallBack callBack = new RecorderCallBack() {
        @Override
        public void snCallback(int sessionId, String sn) {

            RecorderCallBack listener = null;

            if (callBackList != null) {
                listener = callBackList.get(String.valueOf(sessionId));
                if (listener != null)
                    listener.snCallback(sessionId, sn);
            }
        }

        @Override
        public void scheduleCallback(int status, int stime, String sn, String rtmp, String upstream) {
        }
        @Override
        public void recorderState(int sessionId, int event, int state, String description) {


            RecorderCallBack listener = null;

            if (callBackList != null) {
                listener = callBackList.get(String.valueOf(sessionId));
                if (listener != null)
                    listener.recorderState(sessionId, event, state, description);
            }
        }

        @Override
        public void onEncodedMessage(int sessionId, int addLength, ByteBuffer oriByteBuffer, int length, long tmsp) {


            RecorderCallBack listener = null;
            if (callBackList != null) {
                listener = callBackList.get(String.valueOf(sessionId));
                if (listener != null)
                    listener.onEncodedMessage(sessionId, addLength, oriByteBuffer, length, tmsp);
            }
        }
    };

    // Native libraries are loaded and the dispatching callback registered once callBack is set
    static {
        // Runs once when the class is first used; the libraries are loaded before setCallBack
        // because that method is native and needs its library loaded.
        SDKUtils.loadLibrary(Stats.getContext(), "openh264");
        SDKUtils.loadLibrary(Stats.getContext(), "transcore");
        SDKUtils.loadLibrary(Stats.getContext(), "publisher");

        // The dispatcher is registered once for all sessions, so listeners are attached per
        // session through callBackList instead of through the native side.
        setCallBack(callBack);
    }

    // 会话管理
    private int sessionID = -1;

    public int createPublishSesion(PublishSettings publishSettings) {
        if (!bInit) {
            return -2;
        }

        // A second call replaces the id this instance holds; a native result of -1 marks failure
        // and is not added to sessionList.
        sessionID = createNewSession(publishSettings);
        if (sessionID != -1) {
            if (sessionList == null) {
                sessionList = new Vector<String>();
            }
            sessionList.add(String.valueOf(sessionID));
        }
        return sessionID;
    }

    public int connect() {
        // connect, resume and pause pass sessionID as it stands, -1 if no session was created.
        return connect(sessionID);
    }

    public int resume() {
        return resume(sessionID);
    }

    public int pause() {
        return pause(sessionID);
    }

    public int freePublishSesion(int closeCode, boolean bSncChanged) {
        int ret = -1;

        if (!bInit) {
            return -2;
        }

        // On any native result other than -1 the id is removed from both static tables; the
        // sessionID field keeps its value afterwards.
        ret = freeSession(sessionID, closeCode, bSncChanged);
        if (ret != -1) {
            String inSessionID = String.valueOf(sessionID);
            if (sessionList != null) {
                sessionList.remove(inSessionID);
            }
            if (callBackList != null) {
                callBackList.remove(inSessionID);
            }
        }
        return ret;
    }

    // 编码数据
    public int setWaterMarkState(boolean open) {
        return setWaterMarkState(sessionID, open);
    }

    public int addWaterMark(byte[] nv21, byte[] argb, int x, int y, int w, int h) {
        // The lengths come from the arrays themselves, so a null array throws NullPointerException
        // before the native call.
        return addWaterMark(sessionID, nv21, nv21.length, argb, argb.length, x, y, w, h);
    }

    public int removeAllWaterMark() {
        return removeAllWaterMark(sessionID);
    }

    public int encode(byte[] data, int length, int type, long ts) {

        return encode(sessionID, data, length, type, ts);
    }

    public int updateAvccExtraData(byte[] data, int length) {
        return updateAvccExtraData(sessionID, data, length);
    }

    public int encode2(byte[] y, int yStride, byte[] u, int uStride, byte[] v, int vStride, int type, long ts) {
        return encode2(sessionID, y, yStride, u, uStride, v, vStride, type, ts);
    }

    public int getMediaTransportInfo(MediaTransportInfo info) {
        return getMediaTransportInfo(sessionID, info);
    }

    public int getSessionID() {
        return sessionID;
    }

    /*
        根据需求，动态修改推流分辨率
    */
    public int updateResolutionRatio(int nWidth, int nHeight) {
        // Returns -2 without a session; otherwise the native result is returned as is.
        if (sessionID == -1) {
            return -2;
        }
        return updateResolution(sessionID, nWidth, nHeight);
    }

    /**
     * An id set here is not added to sessionList, so isSessionCreate reports it only if
     * createPublishSesion also produced it.
     */
    public void setSessionID(int sessionID) {
        this.sessionID = sessionID;
    }

    static public void turnARGB2I420(byte[] nv21, int[] argb, int w, int h) {
        argb2i420(nv21, argb, w, h);
    }


    public static native String getNativeVersion();
    public static native void NV21TurnAbgr(byte[]nv21, int[]abgr, int width, int height);

    // 内部接口
    private static native int init();

    private static native int setCallBack(RecorderCallBack callBack);

    private static native void setcloudcontrol(CloudControlPublisher cloudControlPublisher);

    private static native int setAppContext(Context context);

    private static native int uninit();

    private static native int createNewSession(PublishSettings setting);

    /**
     * Public and static, so the caller supplies the session id directly instead of using an
     * instance's sessionID.
     */
    public static native int setMediaSetting(int sessionId, MediaSettings setting);

    private static native String getSn(int sessionId);

    private static native void startEncodedCallback(int sessionId, Object object, int length, long timestamp);

    private static native void stopEncodedCallback(int sessionId);

    // 会话管理
    private static native int connect(int sessionId);

    private static native int resume(int sessionId);

    private static native int pause(int sessionId);

    private static native int freeSession(int sessionId, int closeCode, boolean bSncChanged);

    // 编码数据
    private static native int getMediaTransportInfo(int sessionId, MediaTransportInfo info);

    private static native int setWaterMarkState(int sessionId, boolean open);

    private static native int addWaterMark(int sessionId, byte[] nv21, int nv21Len, byte[] argb, int argbLen, int x, int y, int w, int h);

    private static native int removeAllWaterMark(int sessionId);

    private static native int encode(int sessionId, byte[] data, int length, int type, long ts);

    private static native int updateAvccExtraData(int sessionId, byte[] data, int length);

    private static native int encode2(int sessionId, byte[] y, int yStride, byte[] u, int uStride, byte[] v, int vStride, int type, long ts);

    private static native int setAutoadjust(int sessionId, boolean open);

    private static native int getAdjustBitrate(int sessionId);

    private static native void argb2i420(byte[] nv21, int[] argb, int w, int h);

    private static native int mp4optimize(String src, String dec);

    private static native int updateResolution(int sessionId, int width, int height);

    private native void setVideoThumbnailerHandle(int sessionId, int handle);

    /**
     * Skipped when there is no session, the buffer is null or the length is zero.
     */
    public void startRecordAAC(Object aac, int length, long timestamp) {
        if (sessionID != -1 && aac != null && length != 0)
            startEncodedCallback(sessionID, aac, length, timestamp);
    }

    public void stopRecordAAC() {
        // The native stop call is made only when a session exists.
        if (sessionID != -1)
            stopEncodedCallback(sessionID);
    }

    private static native void forcereconnect(int sessionId, String sn, String connectsn, short connectPort);

    private static native void respawn(int sessionId, String sn, int port);

    private static native void userdata(int sessionId, byte[] data, int length, boolean transfer);

    private static native int getlivepushstatus(int sessionId);

    /**
     * forceReconnect, respawn and sendUserData silently do nothing without a session.
     */
    public void forceReconnect(String sn, String connectsn, short connectPort) {
        if (sessionID != -1)
            forcereconnect(sessionID, sn, connectsn, connectPort);
    }

    public void respawn(String sn, int port) {
        if (sessionID != -1)
            respawn(sessionID, sn, port);
    }

    public void sendUserData(byte[] data, int length, boolean transfer) {
        if (sessionID != -1)
            userdata(sessionID, data, length, transfer);
    }

    public int getLivePushStatus() {
        // Returns -2 without a session, matching updateResolutionRatio.
        if (sessionID == -1)
            return -2;
        return getlivepushstatus(sessionID);
    }

    public void setVideoThumbnailerHandle(int utilsHandle) {
        // Unlike the other forwarding methods with a guard, this passes sessionID even when it is
        // -1.
        setVideoThumbnailerHandle(sessionID, utilsHandle);
    }

    public static boolean mp4Optimize(String unOptimizeFileName, String optimizeFileName) {
        // An empty source name fails at once; an empty target name is passed to the native side as
        // null, and only a native result of 1 counts as success.
        if (TextUtils.isEmpty(unOptimizeFileName)) {
            RecorderLogger.i(TAG, "mp4Optimize failed, fileName is null!");
            return false;
        }

        int ret = mp4optimize(unOptimizeFileName,
                TextUtils.isEmpty(optimizeFileName) ? null : optimizeFileName);
        if (ret == 1) {
            return true;
        }
        return false;
    }

}
