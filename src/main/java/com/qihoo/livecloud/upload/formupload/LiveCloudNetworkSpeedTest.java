/*
 * Sends one probe upload of a zero-filled 51200-byte multipart body to a given URL and records
 * whether the domain answered. The constructor registers this object as the callback of its
 * LiveCloudUploadHttp base and loads upload settings from the cloud-control JSON.
 * startSpeedTestFormUpload starts the stats record and session when a config is given, then
 * uploads. onSuccess and onFailed mark the domain as normal or bad in NetworkSpeedTest and push a
 * stats record with the test size and url.
 */
package com.qihoo.livecloud.upload.formupload;

import com.qihoo.livecloud.network.HttpCallBack;
import com.qihoo.livecloud.network.LiveCloudHttpParam;
import com.qihoo.livecloud.tools.CloudControlManager;
import com.qihoo.livecloud.tools.Stats;
import com.qihoo.livecloud.upload.LiveCloudUploadConfig;
import com.qihoo.livecloud.upload.config.SDKUploadControl;
import com.qihoo.livecloud.upload.core.LiveCloudUploadManager;
import com.qihoo.livecloud.upload.net.LiveCloudUploadHttp;
import com.qihoo.livecloud.upload.net.NetworkSpeedTest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

public class LiveCloudNetworkSpeedTest extends LiveCloudUploadHttp implements HttpCallBack {
    private SDKUploadControl mUploadControl;
    private LiveCloudUploadManager.UploadDot mUploadDot;

    /**
     * 50 * 1024 = 51200 bytes, used both as the body size and as the size reported to stats.
     */
    private final int TESTFILESIZE = 1024 * 50;
    private String url;
    private String domainURL;

    public LiveCloudNetworkSpeedTest(String url, String domainUrl, LiveCloudHttpParam param) {
        super(url, param);
        // Registered before any upload so results arrive in onSuccess and onFailed.
        setCallBack(this);
        this.domainURL = domainUrl;
        this.url = url;
        mUploadControl = SDKUploadControl.fromJsonString(CloudControlManager.getInstance().getConfigJson());
        mUploadDot = new LiveCloudUploadManager.UploadDot();
    }

    public void startSpeedTestFormUpload(LiveCloudUploadConfig uploadConfig) {
        // A null config skips the stats setup, but the probe upload below still runs.
        if (uploadConfig != null) {
            mUploadDot.start();
            mUploadDot.setTotalBytes(TESTFILESIZE);
            mUploadDot.setSid(uploadConfig.getSid());
            // Resolves the domain on the calling thread, falling back to the domain text itself
            // when resolution fails.
            String dip = getInetAddress(this.domainURL);
            mUploadDot.setDip(dip);
            Map<String, String> mExtendInfo = new HashMap<>();
            mExtendInfo.put("module", "upload");
            mExtendInfo.put("sdk_ver", LiveCloudUploadConfig.getSdkver());
            Stats.sessionStart(uploadConfig.getSid(), uploadConfig.getUid(), uploadConfig.getCid(),
                    uploadConfig.getNet(), uploadConfig.getRid(), mExtendInfo);
        }
        byte[] fileByte = new byte[TESTFILESIZE];
        try {
            byte[] dt = getSendData("TestSpeed", fileByte);
            super.upload(dt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the bytes in a single form-data part named "file" with filename key, between
     * "--1a2b3c" and the closing "--1a2b3c--"; a Content-Type sent with this body must name the
     * same boundary. Returns null if a write fails.
     */
    private byte[] getSendData(String key, byte[] fileByte) {
        byte[] ret = null;
        ByteArrayOutputStream sendBuf = new ByteArrayOutputStream();
        try {
            sendBuf.write("--1a2b3c\r\n".getBytes());

            sendBuf.write("Content-Disposition: form-data; name=\"file\"; filename=\"".getBytes());
            sendBuf.write(key.getBytes());
            sendBuf.write("\"\r\n\r\n".getBytes());

            sendBuf.write(fileByte);
            sendBuf.write("\r\n".getBytes());

            sendBuf.write("--1a2b3c--\r\n".getBytes());
            ret = sendBuf.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                sendBuf.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    @Override
    public void onSuccess(String response) {
        NetworkSpeedTest.getInstance().putNormalDomain(domainURL);
        // Success and failure send the same stats record, except that the second argument is 0
        // here and -998 in onFailed.
        mUploadDot.notifyUploadData(8,
                0, -4, 0, TESTFILESIZE, url);
    }

    @Override
    public void onFailed(int errCode, String message) {
        NetworkSpeedTest.getInstance().putBadDomain(domainURL);
        mUploadDot.notifyUploadData(8,
                -998, -4, 0, TESTFILESIZE, url);
    }

    @Override
    public void onProgressAdd(int addsize) {
    }

    /**
     * Returns the resolved address text, or the trimmed input when the name cannot be resolved.
     */
    private String getInetAddress(String domain) {
        String ip = domain;
        try {
            InetAddress devdiv = InetAddress.getByName(domain);
            ip = devdiv.getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        return ip.trim();
    }

}
