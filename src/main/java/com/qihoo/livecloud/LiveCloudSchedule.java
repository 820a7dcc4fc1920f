/*
 * Starts a scheduling request for a recorder session and passes its outcome to a RecorderCallBack.
 * It restarts the stats session for the config's sid, picks the scheduling server URL and a
 * supported codec, then calls Schedule.scheduleDoscheduling with a callback that reports the
 * result later. Because of this, the returned int only says whether the request was accepted, not
 * whether scheduling succeeded. The chosen URL is kept in a static field that every call shares.
 */
package com.qihoo.livecloud;

import android.text.TextUtils;

import com.qihoo.livecloud.recorder.callback.RecorderCallBack;
import com.qihoo.livecloud.recorder.logUtil.RecorderLogger;
import com.qihoo.livecloud.tools.LiveCloudConfig;
import com.qihoo.livecloud.tools.Logger;
import com.qihoo.livecloud.tools.Schedule;
import com.qihoo.livecloud.tools.ScheduleCallBack;
import com.qihoo.livecloud.tools.ServerAddrs;
import com.qihoo.livecloud.tools.Stats;

import java.util.HashMap;
import java.util.Map;

public class LiveCloudSchedule {
	/**
	 * Shared by all callers, and each newSchedulePrepare call replaces it before it is used.
	 */
	private static String mUrl = "http://g2.live.vendor.example/";

    private static final String TAG = "LiveCloudSchedule";
    
	/**
	 * Overload that always asks for the "h264" codec.
	 */
	public static int newSchedulePrepare(final String url, String sign, String vrtc, final LiveCloudConfig mLiveCloudConfig, final RecorderCallBack mRecorderCallBack) {
	    return newSchedulePrepare(url, sign, "h264", vrtc, mLiveCloudConfig, mRecorderCallBack);
	}
	
	public static int newSchedulePrepare(final String url, String sign, String codec, String vtc, final LiveCloudConfig mLiveCloudConfig, final RecorderCallBack mRecorderCallBack) {
        Map<String, String> extInfo = new HashMap<String, String>();
        extInfo.put("module", "recorder");
        extInfo.put("sdk_ver", LiveCloudRecorder.getVersion());
        extInfo.put("so_ver", LiveCloudRecorder.getNativeVersion());
        // Destroying the sid's stats session first means each call starts a fresh stats session
        // for that sid.
        Stats.sessionDestroy(mLiveCloudConfig.getSid());
        RecorderLogger.i(TAG,"Schedule sessionDestroy*** ");
        Stats.sessionStart(mLiveCloudConfig.getSid(), mLiveCloudConfig.getUid(), mLiveCloudConfig.getCid(), mLiveCloudConfig.getNet(), mLiveCloudConfig.getSn(),extInfo);
        RecorderLogger.i(TAG,"cid=" +mLiveCloudConfig.getCid());
        // With a null or empty url, the fallback server depends on whether the cid contains a
        // fixed marker substring; any non-empty url is used as given.
        if (TextUtils.isEmpty(url)){
            if (!mLiveCloudConfig.getCid().contains("huajiao"))
                mUrl = "http://g.live.vendor.example/";
            else
                mUrl = "http://g2.live.vendor.example/";
        } else {
            mUrl = url;
        }
        RecorderLogger.i(TAG,"Schedule url is "+ mUrl);
        // Only "h264" and "h265" are kept; null, "" or something like "vp8" becomes "h264".
        if (TextUtils.isEmpty(codec)){
            codec = "h264";
        } else {
            if (!codec.equals("h264") && !codec.equals("h265"))
                codec = "h264";
        }
        boolean i = Schedule.scheduleDoscheduling(mLiveCloudConfig.getSid(), mUrl, 0, "0",vtc,1,1,null,null, sign,codec,"sd","all",new ScheduleCallBack() {
            @Override
            public void scheduleState(int enent, int errCode, String sid, ServerAddrs serverAddrs) {
                RecorderLogger.i(TAG,"scheduleState enent=" + enent +" sid=" +sid + "----errCode:" + errCode);
                if (serverAddrs != null  && Logger.LOG_ENABLE) {
                    Logger.e(TAG, serverAddrs.toString());
                }
                // 4: scheduling succeeded, 5: scheduling failed
                if (enent == 4) {
                    if (mRecorderCallBack != null && serverAddrs != null){
                        // On success, only proto 2 or 3 produces a callback, with code 0. Any
                        // other proto, or null serverAddrs, produces no callback at all.
                        if (serverAddrs.getProto() == 2 || serverAddrs.getProto() == 3) {
                            mRecorderCallBack.scheduleCallback(0, serverAddrs.getProto(), serverAddrs.getSn(), serverAddrs.getAppKey(), serverAddrs.getMainAddr());
                        }
                    }
                } else if (enent == 5) {
                    if (mRecorderCallBack != null) {
                        // Failure is reported as code -1 with proto 0 and null sn, app key and
                        // address.
                        mRecorderCallBack.scheduleCallback(-1, 0, null, null, null);
                    }
                }
            }
        });
        // Returns -1 when scheduleDoscheduling accepted the request and -2 when it returned false;
        // this method never returns 0.
        int ret = -1;
        if(!i){
            ret = -2;
        }
        RecorderLogger.i(TAG,"*******i "+i + ",****ret="+ret);
        return ret;
    }
}
