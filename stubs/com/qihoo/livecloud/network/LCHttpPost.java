package com.qihoo.livecloud.network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/** Stand-in for the 360 LiveCloud SDK's LCHttpPost (not served): posts a form on a worker thread. */
public class LCHttpPost {
    private final String url;
    private final LiveCloudHttpParam param;
    private final HttpCallBack callBack;

    public LCHttpPost(String url, LiveCloudHttpParam param, HttpCallBack callBack) {
        this.url = url;
        this.param = param;
        this.callBack = callBack;
    }

    public void post() {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                send();
            }
        }, "lc-http-post");
        worker.setDaemon(true);
        worker.start();
    }

    private void send() {
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> e : param.getPostParameter().entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
            byte[] body = form.toString().getBytes("UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            for (Map.Entry<String, String> e : param.getRequestProperty().entrySet()) {
                connection.setRequestProperty(e.getKey(), e.getValue());
            }
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            callBack.onProgressAdd(body.length);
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
            if (code == 200) {
                callBack.onSuccess(response.toString("UTF-8"));
            } else {
                callBack.onFailed(code, response.toString("UTF-8"));
            }
        } catch (Exception e) {
            callBack.onFailed(-1, String.valueOf(e.getMessage()));
        }
    }
}
