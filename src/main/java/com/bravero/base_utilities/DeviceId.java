/*
 * Produces one device id and keeps it in three places: a static field, SharedPreferences and a
 * file. Reading tries them in that order. A hit in preferences rewrites the file, and a hit in the
 * file restores preferences, so each store refills the other. When no store holds a non-empty id,
 * a new one is built from the IMEI, Android ID and serial number, hashed, and saved to all three.
 */
package com.bravero.base_utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Method;
import java.util.UUID;

/**
 * 获取设备唯一标识符
 */
public class DeviceId {

    //uuid缓存
    private static String cachedId;

    /**
     * 获取设备唯一标识符
     *
     * @return 设备唯一标识符
     */
    public static String getDeviceId() {
        return loadDeviceId();
    }

    /**
     * 获取设备唯一标识符
     *
     * @return 设备唯一标识符
     */
    public static String loadDeviceId() {
        // The context comes from ActivityStateBase.getContext() and is used for preferences, the
        // files dir and system services.
        Context context = ActivityStateBase.getContext();
        // 首先尝试读取上次保存的ID
        String deviceId = readStoredId(context);
        // An empty id counts as missing. Example on first run: no cached id, empty preferences and
        // no file, so FileInputStream throws, readStoredId returns null and a new id is built.
        if (deviceId == null || "".equals(deviceId)) {
            //没有的话再次生成
            deviceId = buildCombinedId(context);
        }
        return deviceId;
    }


    /**
     * 生成DeviceId
     *
     * @param context 上下文
     * @return 设备唯一标识符
     */
    private static String buildCombinedId(Context context) {
        // Parts are appended in a fixed order with no separator: IMEI, Android ID, serial. The
        // same inputs therefore always give the same string and hash.
        StringBuffer combinationIds = new StringBuffer();
        String imei = getImei(context);
        if (imei != null && imei.length() > 0) {
            combinationIds.append(imei);
        }
        String androidId = getAndroidId(context);
        if (androidId != null && androidId.length() > 0) {
            combinationIds.append(androidId);
        }
        String serialNo = getSerialNumber();
        if (serialNo != null && serialNo.length() > 0) {
            combinationIds.append(serialNo);
        }
        // A random UUID without dashes is used only when all three sources gave null or empty;
        // such an id lasts only as long as the stores keep it.
        if (combinationIds.length() == 0) {
            String randomId = UUID.randomUUID().toString().replace("-", "");
            combinationIds.append(randomId);
        }
        // 对组合ID进行哈希
        String fxxkUUID = HashUtils.hash(combinationIds.toString());
        //进行保存操作
        saveDeviceId(fxxkUUID, context);
        return fxxkUUID;
    }


    /**
     * 读取已经保存的UUID
     *
     * @param context 上下文
     * @return 唯一标识符
     */
    private static String readStoredId(Context context) {
        // 内存中已经读取，直接返回
        if (cachedId != null && cachedId.length() > 0) {
            return cachedId;
        } else {
            // 首先从SharedPreferences中读取
            SharedPreferences prefs = context
                    .getSharedPreferences("b_token_pri", Context.MODE_PRIVATE);
            // The empty-string default is returned when the key is absent.
            String cacheId = prefs.getString("btime_uuid", "").toString();
            if (cacheId != null && cacheId.length() > 0) {
                // 如果读取到
                cachedId = cacheId;
                // 同步更新文件缓存
                saveToFile(cachedId, context);
                return cachedId;
            } else {
                // 从文件中读取
                File mCropFile = getCacheFile(context);
                // Reads the whole file character by character as UTF-8. Whatever it holds, even an
                // empty string, becomes the cached id and is returned.
                StringBuffer buffer = new StringBuffer();
                try {
                    FileInputStream fis = new FileInputStream(mCropFile);
                    InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                    Reader in = new BufferedReader(isr);
                    int i;
                    while ((i = in.read()) > -1) {
                        buffer.append((char) i);
                    }
                    in.close();
                    // 用文件中的ID恢复SharedPreferences
                    saveToPrefs(buffer.toString(), context);
                    cachedId = buffer.toString();
                    return buffer.toString();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A missing or unreadable file yields null, which loadDeviceId treats as no
                    // stored id.
                    return null;
                }
            }
        }
    }


    /**
     * 保存设备唯一标识
     *
     * @param deviceUUID 唯一标识符
     * @param context    上下文
     */
    private static void saveDeviceId(String deviceUUID, Context context) {
        // Set first so later reads in this process return it without touching storage.
        cachedId = deviceUUID;
        // 首先保存到SharedPreferences
        saveToPrefs(deviceUUID, context);
        // 保存到本地文件
        saveToFile(deviceUUID, context);
    }

    /**
     * 保存设备ID到SharedPreferences
     *
     * @param deviceUUID 保存的UUID
     * @param context    上下文
     */
    private static void saveToPrefs(String deviceUUID, Context context) {
        // Null or empty ids are never written, so reading an empty file cannot clear preferences.
        if (deviceUUID == null || deviceUUID.length() == 0) {
            return;
        }
        //保存数据到SharedPreferences中
        SharedPreferences sp = context.getSharedPreferences("b_token_pri",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        //根据键值对进行保存
        editor.putString("btime_uuid", deviceUUID);
        // commit writes synchronously, so the id is on disk before this returns.
        editor.commit();
    }

    /**
     * 保存设备ID到文件
     *
     * @param deviceUUID 保存的UUID
     * @param context    上下文
     */
    private static void saveToFile(String deviceUUID, Context context) {
        File mCropFile = getCacheFile(context);
        // The stream opens in overwrite mode, so the file holds only the latest id. Closing the
        // writer flushes the encoded bytes before try-with-resources closes the stream.
        try (FileOutputStream fos = new FileOutputStream(mCropFile)) {
            Writer out = new OutputStreamWriter(fos, "UTF-8");
            out.write(deviceUUID);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取缓存的Device存储路径
     *
     * @param context 上下文
     * @return 存储文件名称
     */
    private static File getCacheFile(Context context) {
        File mCropFile;
        // External storage is used only when it is mounted; otherwise the same relative path under
        // the app's files dir is used. Directories are created on demand.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File cropdir = new File(Environment.getExternalStorageDirectory(),
                    "btime/cache/b_token_devices");
            if (!cropdir.exists()) {
                cropdir.mkdirs();
            }
            mCropFile = new File(cropdir, ".DEVICES");
        } else {
            File cropdir = new File(context.getFilesDir(),
                    "btime/cache/b_token_devices");
            if (!cropdir.exists()) {
                cropdir.mkdirs();
            }
            mCropFile = new File(cropdir, ".DEVICES");
        }
        return mCropFile;
    }

    /**
     * 获取设备序列号
     *
     * @return 设备序列号
     */
    public static String getSerialNumber() {
        String serial = "";
        try {
            // From O onward Build.getSerial is used; before that the ro.serialno property is read
            // through reflection on SystemProperties. Any exception leaves the empty string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serial = Build.getSerial();
            }else {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class);
                serial = (String) get.invoke(c, "ro.serialno");
            }
        } catch (Exception e) {
        }
        return serial;
    }

    /**
     * 获取手机IMEI
     *
     * @param context 上下文
     * @return IMEI
     */
    private static String getImei(Context context) {
        String imeiStr = "";
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // getImei is used from O onward and getDeviceId before. Exceptions such as a missing
            // permission are printed and give the empty string. A null from the manager is passed
            // on, and the caller skips it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imeiStr = tm.getImei();
            } else {
                imeiStr = tm.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imeiStr;
    }

    /**
     * 系统生成的设备唯一主键
     *
     * @param context 上下文
     * @return 系统主键
     */
    private static String getAndroidId(Context context) {
        String ANDROID_ID = "";
        try {
            // A failure is printed and gives the empty string, which the caller skips.
            ANDROID_ID = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ANDROID_ID;
    }


}
