package com.qihoo.livecloud.tools;

import android.text.TextUtils;

import org.json.JSONObject;

/** Stand-in for the 360 LiveCloud SDK's CloudControlTrans (not served): the transport part of the cloud configuration. */
public class CloudControlTrans {
    public int enable_authenticate;
    public int authenticate_delay = 120;

    public static CloudControlTrans fromJsonString(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            JSONObject trans = object.optJSONObject("trans");
            if (trans == null) {
                trans = object;
            }
            CloudControlTrans result = new CloudControlTrans();
            result.enable_authenticate = trans.optInt("enable_authenticate", 0);
            result.authenticate_delay = trans.optInt("authenticate_delay", 120);
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
