package com.bravero.upload;

import android.content.Context;

import com.bravero.upload.callback.UploadCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for the cloud storage SDK's uploader (the SDK is not served). It sends the file to the
 * app's server stand-in, POST {bjtime.server}upload/file?bucket=&name=&token=, on a thread of its
 * own, reporting progress as the bytes go out and then success or failure. Without the
 * bjtime.server setting every upload fails.
 */
public class CloudUploader {
    private final Context context;
    private final String appKey;
    private final String appSecret;

    public CloudUploader(Context context, String appKey, String appSecret) {
        this.context = context;
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    /** Uploads the file as bucket/fileName; the part count and the overwrite flag do not matter here. */
    public void upload(final String bucket, final String fileName, final File file, final String token,
                       int parallel, boolean overwrite, final UploadCallback callback) {
        Thread thread = new Thread(() -> send(bucket, fileName, file, token, callback), "cloud-uploader");
        thread.setDaemon(true);
        thread.start();
    }

    private void send(String bucket, String fileName, File file, String token, UploadCallback callback) {
        String server = System.getProperty("bjtime.server");
        if (server == null || server.isEmpty() || file == null || !file.isFile()) {
            callback.onFailure();
            return;
        }
        try {
            URL url = new URL((server.endsWith("/") ? server : server + "/") + "upload/file?bucket="
                    + URLEncoder.encode(String.valueOf(bucket), "UTF-8") + "&name="
                    + URLEncoder.encode(String.valueOf(fileName), "UTF-8") + "&token="
                    + URLEncoder.encode(String.valueOf(token), "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            long total = Math.max(1, file.length());
            connection.setFixedLengthStreamingMode(file.length());
            long sent = 0;
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                    sent += read;
                    callback.onProgress((float) sent / total);
                }
            }
            if (connection.getResponseCode() == 200) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }
}
