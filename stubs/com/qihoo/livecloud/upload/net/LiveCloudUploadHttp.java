package com.qihoo.livecloud.upload.net;

import com.qihoo.livecloud.network.HttpCallBack;
import com.qihoo.livecloud.network.LiveCloudHttpParam;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** Stand-in for the 360 LiveCloud SDK's LiveCloudUploadHttp (not served): posts a multipart body and reports to its callback. */
public class LiveCloudUploadHttp {
    private final String url;
    private final LiveCloudHttpParam param;
    private HttpCallBack callBack;

    public LiveCloudUploadHttp(String url, LiveCloudHttpParam param) {
        this.url = url;
        this.param = param;
    }

    public void setCallBack(HttpCallBack callBack) {
        this.callBack = callBack;
    }

    public void upload(byte[] data) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=1a2b3c");
            if (param != null) {
                for (Map.Entry<String, String> e : param.getRequestProperty().entrySet()) {
                    connection.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            OutputStream out = connection.getOutputStream();
            out.write(data);
            out.close();
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    response.write(buffer, 0, n);
                }
                in.close();
            }
            if (callBack != null) {
                if (code == 200) {
                    callBack.onSuccess(response.toString("UTF-8"));
                } else {
                    callBack.onFailed(code, response.toString("UTF-8"));
                }
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFailed(-1, String.valueOf(e.getMessage()));
            }
        }
    }
}
