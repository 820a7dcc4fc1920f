package com.qihoo.livecloud.network;

import java.util.HashMap;

/** Stand-in for the 360 LiveCloud SDK's LiveCloudHttpParam (not served): form fields and headers of a request. */
public class LiveCloudHttpParam {
    private HashMap<String, String> postParameter = new HashMap<String, String>();
    private HashMap<String, String> requestProperty = new HashMap<String, String>();

    public void setPostParameter(HashMap<String, String> postParameter) {
        this.postParameter = postParameter;
    }

    public HashMap<String, String> getPostParameter() {
        return postParameter;
    }

    public void setRequestProperty(HashMap<String, String> requestProperty) {
        this.requestProperty = requestProperty;
    }

    public HashMap<String, String> getRequestProperty() {
        return requestProperty;
    }
}
