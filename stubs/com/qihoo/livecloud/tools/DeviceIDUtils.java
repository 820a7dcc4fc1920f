package com.qihoo.livecloud.tools;

import android.content.Context;
import android.provider.Settings;

/** Stand-in for the 360 LiveCloud SDK's DeviceIDUtils (not served): a device id from the Android id. */
public class DeviceIDUtils {
    public static String getIMEI2(Context context) {
        String id = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return MD5.encryptMD5(id == null ? "" : id);
    }
}
