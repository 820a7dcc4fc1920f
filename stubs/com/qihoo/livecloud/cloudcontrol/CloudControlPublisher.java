package com.qihoo.livecloud.cloudcontrol;

import android.text.TextUtils;

import org.json.JSONObject;

/** Stand-in for the 360 LiveCloud SDK's CloudControlPublisher (not served): the publisher part of the cloud configuration. */
public class CloudControlPublisher {
    private String json;

    public static CloudControlPublisher fromJsonString(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            JSONObject publisher = object.optJSONObject("publisher");
            if (publisher == null) {
                return null;
            }
            CloudControlPublisher result = new CloudControlPublisher();
            result.json = publisher.toString();
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "CloudControlPublisher" + json;
    }
}
