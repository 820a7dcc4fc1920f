package com.bravero.hitlog;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.bravero.hitlog.log.Logger;
import com.bravero.hitlog.model.Location;
import com.bravero.hitlog.model.UploadResponse;
import com.bravero.hitlog.util.AppInitializer;
import com.bravero.hitlog.util.AppUtil;
import com.bravero.hitlog.util.ChannelUtil;
import com.bravero.hitlog.util.CodecUtil;
import com.bravero.hitlog.util.NetworkUtil;
import com.bravero.hitlog.util.ScreenUtil;
import com.bravero.hitlog.util.StringUtil;
import com.bravero.base_utilities.DeviceId;

import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import junit.framework.Assert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HitLog {
    public static String tag;   // Log Tag
    public static boolean enabled;     // 是否启用
    public static boolean debugMode;   // 是否测试环境
    public static String clientId;     // the client id
    private static Context appContext;
    private static String commonParams;
    private static byte[] gpsKey = StringUtil.convert("GPS_KEY_PLACEHOLDER").getBytes();
    private static ExecutorService executor;

    public static Location location;

    static {
        tag = "HitLog";
        enabled = true;
        debugMode = true;
        executor = Executors.newCachedThreadPool();
    }

    public static HitLog getInstance(Context context) {
        return new HitLog(context);
    }

    private HitLog(Context context) {
        appContext = toApplicationContext(context);
        AppInitializer.init((Application)appContext);
        MaterialListLoader.logDir = appContext.getFilesDir().getPath() + "/hitlog/";
        Logger.getLogger(tag);
        initClientId();
        commonParams = buildCommonParams();
    }

    public HitLog setUrl(String url) {
        MaterialListLoader.url = url;
        return this;
    }

    public HitLog setDebug(boolean debug) {
        debugMode = debug;
        Logger.getLogger(tag).setLevel(debug ? 0 : 1);
        return this;
    }

    private static Context toApplicationContext(Context context) {
        Assert.assertNotNull(context);
        return context instanceof Application
                ? context
                : context.getApplicationContext();
    }

    private static void initClientId() {
        try {
            String pkg = getContext().getPackageName();
            ApplicationInfo appInfo = getContext()
                    .getPackageManager().getApplicationInfo(pkg, PackageManager.GET_META_DATA);
            if (appInfo.metaData != null
                            && appInfo.metaData.containsKey("com.bravero.hitlog.ClientId")) {
                clientId = "" + appInfo.metaData.get("com.bravero.hitlog.ClientId");
            } else {
                clientId = pkg;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getContext() {
        Assert.assertNotNull(appContext);
        return appContext;
    }

    public static void logDebug(String msg) {
        if (debugMode) {
            Logger.log(tag, msg);
        }
    }

    public static void saveLog(String log) {
        executor.submit(LogSaveTask.create(log));
    }

    static void handleUploadResult(UploadResponse response, String json) {
        if (response != null) {
            if (response.getCode() == 0) {
                logDebug("上传日志成功: " + json);
            } else {
                logDebug("上传日志失败: " + response.toString());
                retryBackupLogs(json);
            }
        }
    }

    private static void sendLog(String log) {
        if (enabled && !TextUtils.isEmpty(log)) {
            if (!NetworkUtil.isNetworkAvailable()) {
                saveLog(log);
            } else {
                executor.submit(UploadTask.create(log));
            }
        }
    }

    private static void retryBackupLogs(String logJson) {
        try {
            if (!TextUtils.isEmpty(logJson)) {
                JSONArray jsonArray = new JSONArray(logJson);
                if (jsonArray.length() == 0) return;
                for (int i = 0; i < jsonArray.length(); i++) {
                    saveLog(jsonArray.getString(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an action log merged with the common parameters.
     */
    public static void logAction(String action, JSONObject params) {
        try {
            if (commonParams == null) {
                commonParams = buildCommonParams();
            }
            JSONObject jsonObj = new JSONObject(commonParams);
            jsonObj.put("action", action);
            jsonObj.put("debug_version", debugMode ? "-1" : ChannelUtil.getDebugVersion());
            if (params != null) {
                Iterator<String> it = params.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    jsonObj.put(key, params.getString(key));
                }
            }
            sendLog(jsonObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static JSONObject parseJson(String jsonString) {
        JSONObject result;
        try {
            result = TextUtils.isEmpty(jsonString) ? new JSONObject() : new JSONObject(jsonString);
        }catch (Exception e){
            result = new JSONObject();
        }
        return result;
    }

    private static void logAppAction(int action, long duration) {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("app_action", action);
            String gpsPos = location == null
                    ? "unknown"
                    : location.getLatitude() + "_" + location.getLongitude() + ","
                    + location.getProvince() + ","
                    + location.getCity() + ","
                    + location.getDistrict() + ","
                    + location.getStreet() + ","
                    + location.getAddress();
            jsonObj.put("gps", Base64.encodeToString(
                    CodecUtil.encrypt(gpsKey, gpsPos.getBytes("UTF-8")), Base64.NO_WRAP));
            if (location != null) {
                jsonObj.put("pos", location.getLongitude() + "," + location.getLatitude());
                jsonObj.put("province", location.getProvince());
                jsonObj.put("city", location.getCity());
                jsonObj.put("district", location.getDistrict());
                jsonObj.put("street", location.getStreet());
                jsonObj.put("address", location.getAddress());
            }
            jsonObj.put("duration", duration);
            logAction("app_act", jsonObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logAppStart() {
        logAppAction(0, 0);
    }

    public static void logAppEnd(long duration) {
        logAppAction(1, duration);
    }

    /** The app came to the foreground: logged as a start. */
    public static void reportActive() {
        logAppStart();
    }

    /** The app left after this many seconds in the foreground: logged as an end. */
    public static void reportForegroundDuration(long duration) {
        logAppEnd(duration);
    }

    /**
     * 记录设备信息
     */
    public static void logDeviceInfo() {
        try {
            JSONObject jsonObj = new JSONObject();
            //地理位置
            if (location != null) {
                jsonObj.put("pos", location.getLongitude() + "," + location.getLatitude());
            }
            List<String> appList = AppUtil.getAppPackageNames();
            TreeSet<String> appSet = new TreeSet<>();
            for (String app : appList) {
                appSet.add(app);
            }
            jsonObj.put("device", Build.MODEL);
            jsonObj.put("screen", ScreenUtil.getWidth() + "," + ScreenUtil.getHeight());
            jsonObj.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
            jsonObj.put("applist_md5", CodecUtil.md5(appSet.toString()));
            logAction("app_device", jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static String buildCommonParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("ts", System.currentTimeMillis());
            params.put("ip", NetworkUtil.isWifi() ? NetworkUtil.getWifiIp() : NetworkUtil.getMobileIp());  //ip
            params.put("dev_id", DeviceId.getDeviceId());
            params.put("mid", DeviceId.getDeviceId());
            params.put("uid", DeviceId.getDeviceId());      // 没有uid
            params.put("net", NetworkUtil.getNetworkType());
            params.put("client_id", clientId);
            params.put("os", Build.DISPLAY);
            params.put("os_ver", String.valueOf(Build.VERSION.SDK_INT));
            params.put("os_type", "Android");
            params.put("version", String.valueOf(AppUtil.getVersionCode()));
            params.put("log_version", "1.2.2");
            params.put("debug_version", debugMode ? "-1" : ChannelUtil.getDebugVersion());
            params.put("app_version", AppUtil.getVersionName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toString();
    }
}
