/*
 * Runs an app-authentication check that a cloud-control switch can turn on, and posts the app's
 * credentials to an auth endpoint. authInvokeCheck reads the remote config; when authentication is
 * enabled, it starts a one-thread timer that sets the status to not-invoked if apiAuth has not
 * been called before the delay ends. apiAuth marks that it was called and sends the request
 * through commonHttpPost. commonHttpPost reads errno from the response, records failure on a
 * nonzero errno, and delivers every result on the main thread. Each final result is also reported
 * as a stats event. While enableAuthenticate is 0, apiAuth does nothing, so authInvokeCheck must
 * run first.
 */
package com.qihoo.livecloud.authentication;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qihoo.livecloud.network.HttpCallBack;
import com.qihoo.livecloud.network.LCHttpPost;
import com.qihoo.livecloud.network.LiveCloudHttpParam;
import com.qihoo.livecloud.sdk.QHVCSdk;
import com.qihoo.livecloud.sdk.QHVCSdkConfig;
import com.qihoo.livecloud.tools.CloudControlManager;
import com.qihoo.livecloud.tools.CloudControlTrans;
import com.qihoo.livecloud.tools.Logger;
import com.qihoo.livecloud.tools.MD5;
import com.qihoo.livecloud.tools.NetUtil;
import com.qihoo.livecloud.tools.Stats;
import com.qihoo.livecloud.tools.UrlSafeEncode;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class QHVCAppAuth {
    private static final String TAG = QHVCAppAuth.class.getSimpleName();
    /**
     * Static, so setDebug on the singleton switches the server URL for every caller.
     */
    private static boolean DEBUG = false;
    private Context mContext;
    /**
     * Bound to the main looper; commonHttpPost posts every callback through it, so callbacks run
     * on the UI thread.
     */
    private Handler sHandler = new Handler(Looper.getMainLooper());
    private final String QHVCITL_RELEASE_ENV_ROOM_SERVER_URL = "https://auth.vcloud.vendor.example";
    private final String QHVCITL_DEV_ENV_ROOM_SERVER_URL = "http://10.182.222.108:8187";

    private final String AUTH_PATH = "/ApiAuth/getAppidInfo";

    /**
     * Holder idiom: the single instance is created when getInstance first touches this class, and
     * the JVM's class initialization makes it one instance.
     */
    private static class QHVCAppAuthHolder {
        private static QHVCAppAuth instance = new QHVCAppAuth();
    }

    public static QHVCAppAuth getInstance() {
        return QHVCAppAuthHolder.instance;
    }

    /**
     * A non-null value means a timer is pending, so later authInvokeCheck calls return early.
     * releaseExecutorService sets it back to null.
     */
    private ScheduledExecutorService mExecutorService = null;
    private final String AUTH_VERSION = "1.0";

    /**
     * Begins as AUTH_OK. In this class it changes only to AUTH_NOT_INVOKED, from the timer, or to
     * AUTH_FAILED, on a nonzero errno. Nothing here resets it to AUTH_OK.
     */
    private int mAuthStatus = StatusCode.AUTH_OK;

    /**
     * Set by apiAuth and never cleared, so after any apiAuth call the timer no longer marks the
     * status as not-invoked.
     */
    private AtomicBoolean invokedAuthAPI=new AtomicBoolean(false);

    private int enableAuthenticate=0;

    public synchronized int getAuthStatus() {
        return mAuthStatus;
    }

    private synchronized void setAuthStatus(int status) {
        mAuthStatus = status;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void authInvokeCheck() {
        // This default applies only when the cloud-control config cannot be parsed; a parsed
        // config replaces both this delay and the enable flag.
        int authenticateDelay = 120; // 120s

        CloudControlTrans cloudControlTrans = CloudControlTrans.fromJsonString(CloudControlManager.getInstance().getConfigJson());
        if (cloudControlTrans != null) {
            enableAuthenticate = cloudControlTrans.enable_authenticate;
            authenticateDelay = cloudControlTrans.authenticate_delay;
        }
        Logger.i(TAG,TAG + ", authInvokeCheck, enableAuthenticate: " + enableAuthenticate + " authenticateDelay: " + authenticateDelay);
        if (enableAuthenticate!=0) {
            if (mExecutorService == null) {
                mExecutorService = Executors.newScheduledThreadPool(1);
            } else {
                return;
            }
            // The task releases the executor on its first run, so despite the fixed rate the check
            // runs once, for example at 120 s with the default delay. A delay of 0 or less makes
            // scheduleAtFixedRate throw IllegalArgumentException.
            mExecutorService.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    if (!invokedAuthAPI.get()) {
                        setAuthStatus(StatusCode.AUTH_NOT_INVOKED);
                    }
                    releaseExecutorService();
                }
            }, authenticateDelay, authenticateDelay, TimeUnit.SECONDS);
        }

    }

    /**
     * The shutdown and wait run on a new thread because the caller may be the executor's own task,
     * and waiting on itself to terminate would never return. Once the field is null,
     * authInvokeCheck can create a new timer.
     */
    private synchronized void releaseExecutorService() {
        new Thread() {
            public void run() {
                if (mExecutorService != null) {
                    mExecutorService.shutdown();
                    try {
                        mExecutorService.awaitTermination(Long.MAX_VALUE, TimeUnit.DAYS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mExecutorService = null;
                }
            }
        }.start();
    }

    public void setDebug(boolean debug) {
        DEBUG = debug;
    }

    private void auhtDot(String aid, String auth, long authTime, int randNum, int errno, String errmsg) {
        // A new stats session is opened for each report. Its sid is the MD5 of the current time
        // plus a random int; the session is started, sends one "aksk_auth" event, and is then
        // stopped and destroyed.
        String sid = MD5.encryptMD5(String.valueOf(System.currentTimeMillis()) + String.valueOf(new Random().nextInt()));

        Map<String, String> infoMap = new HashMap<String, String>();
        infoMap.put("appid", aid);
        infoMap.put("token", auth);
        infoMap.put("time", authTime + "");
        infoMap.put("random", randNum + "");
        infoMap.put("errmsg", errmsg);

        QHVCSdkConfig qhvcSdkConfig = QHVCSdk.getInstance().getConfig();
        String cid = "QHVC_auth";
        String uid = "";
        if (qhvcSdkConfig != null) {
            uid = qhvcSdkConfig.getUserId();
        }
        // Stays "unknow" unless setContext was called first.
        String net = "unknow";
        if (mContext != null)
            net = NetUtil.getNetworkTypeName(mContext);
        // The session's sn is the app id, authorization, time and random number joined together
        // and URL-safe encoded.
        String sn = UrlSafeEncode.encode(aid + auth + authTime + randNum);
        Stats.sessionStart(sid, uid, cid, net, sn, null);
        Stats.notifyCommonStat(sid, "aksk_auth", 413, errno, infoMap);
        Stats.sessionStop(sid);
        Stats.sessionDestroy(sid);
    }

    public void apiAuth(final String appId, final String authorization, final long authTime, final int randomNum, final ResultCallback<String> callback) {
        Logger.i(TAG,TAG + ", apiAuth, appId: " + appId + " authorization: " + (authorization == null ? null : "***") + " authTime: " + authTime + " randomNum: " + randomNum);
        // When authentication is disabled, no request is sent and the callback is never called.
        if (enableAuthenticate!=0) {
            invokedAuthAPI.set(true);
            String authUrl = getServerRoomServerUrl() + AUTH_PATH;
            commonHttpPost(authUrl, appId, authorization, authTime, randomNum, new HttpCallBack() {
                @Override
                public void onProgressAdd(int i) {

                }

                @Override
                public void onSuccess(String s) {
                    Logger.i(TAG,"apiAuth(), onSuccess, result: " + s);
                    if (callback != null) {
                        callback.onSuccess(s);
                    }
                    // Reported after the caller's callback, with errno 0 and message "non".
                    auhtDot(appId, authorization, authTime, randomNum, 0, "non");
                }

                @Override
                public void onFailed(int i, String s) {
                    Logger.i(TAG,"apiAuth(), onFailed, errCode: " + i + " errMessage: " + s);
                    if (callback != null) {
                        callback.onFailed(i, s);
                    }
                    auhtDot(appId, authorization, authTime, randomNum, i, s);
                }
            });
        }
    }

    private String getServerRoomServerUrl() {
        return DEBUG ? QHVCITL_DEV_ENV_ROOM_SERVER_URL : QHVCITL_RELEASE_ENV_ROOM_SERVER_URL;
    }

    /**
     * The app id goes in the POST body. The authorization, time, random number and a fixed version
     * go in request headers, with numbers sent as decimal strings.
     */
    private void commonHttpPost(String url, String appId,String authorization,long authTime,int randomNum, final HttpCallBack callback) {
        HashMap<String, String> parameter = new HashMap<String, String>();
        parameter.put("appid", appId);

        HashMap<String, String> property = new HashMap<String, String>();
        property.put("Auth-Time", authTime+"");
        property.put("Auth-Ver", AUTH_VERSION);
        property.put("Authorization", authorization);
        property.put("Rand-Num", randomNum+"");

        LiveCloudHttpParam httpParam = new LiveCloudHttpParam();
        httpParam.setPostParameter(parameter);
        httpParam.setRequestProperty(property);

        new LCHttpPost(url, httpParam, new HttpCallBack() {
            @Override
            public void onProgressAdd(final int i) {
                sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onProgressAdd(i);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final String s) {
                // With a null callback, the response is dropped and the failure status is not set
                // even when errno is nonzero.
                if (callback != null) {
                    int errorNo = 0;
                    String errorMsg = null;
                    // A body that does not parse, or one without errno, leaves errorNo at 0 and
                    // counts as success.
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        errorNo = jsonObject.optInt("errno",0);
                        errorMsg = jsonObject.optString("errmsg");
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                    if (errorNo == 0) {
                        sHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(s);
                            }
                        });
                    } else {
                        final int finalErrorNo = errorNo;
                        final String finalErrorMsg = errorMsg;
                        // The failed status is set, and the pending timer cancelled, before the
                        // callback is posted, so getAuthStatus already returns AUTH_FAILED when
                        // the callback runs.
                        setAuthStatus(StatusCode.AUTH_FAILED);
                        releaseExecutorService();
                        sHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailed(finalErrorNo, finalErrorMsg);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailed(int i, String errorMessage) {
                // A transport failure whose message is JSON uses its errno and errmsg instead. For
                // example, i=500 with {"errno":1001,"errmsg":"x"} yields (1001, "x"). The auth
                // status is not changed here.
                int code = i;
                String message = errorMessage;
                try {
                    JSONObject errorJson= new JSONObject(errorMessage);
                    if (errorJson.has("errno")) {
                        code = errorJson.optInt("errno");
                    }
                    if (errorJson.has("errmsg")) {
                        message = errorJson.optString("errmsg");
                    }
                } catch (Throwable t){}

                final int finalCode = code;
                final String finalMessage = message;

                sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null){
                            callback.onFailed(finalCode, finalMessage);
                        }
                    }
                });
            }
        }).post();
    }

    /**
     * AUTH_OK is positive and the error codes are negative, so callers can tell failure by sign.
     */
    public interface StatusCode {
        int AUTH_OK = 1;
        int AUTH_FAILED = -11001;
        int AUTH_NOT_INVOKED = -11002;
    }

    public interface ResultCallback<T> {
        void onSuccess(T result);
        void onFailed(int code, String errorMsg);
    }
}
