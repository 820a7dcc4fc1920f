package com.qihoo.livecloud.upload.core;

import com.qihoo.livecloud.tools.Stats;
import com.qihoo.livecloud.upload.LiveCloudUploadConfig;
import com.qihoo.livecloud.upload.OnUploadListener;
import com.qihoo.livecloud.upload.QHVCKeyGenerator;
import com.qihoo.livecloud.upload.QHVCRecorder;
import com.qihoo.livecloud.upload.QHVCUploadEvent;
import com.qihoo.livecloud.upload.appendupload.LiveCloudAppendUploadCompleteParam;
import com.qihoo.livecloud.upload.appendupload.LiveCloudAppendUploadParam;
import com.qihoo.livecloud.upload.utils.UploadError;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for the 360 LiveCloud SDK's upload engine (not served; the real one sends blocks to the
 * vendor's storage). It sends the file's bytes, in blocks, to the upload endpoint of the backend
 * named by the system property "bjtime.server" (POST livecloud/upload with the key, the token, the
 * offset and the total size), so that what was uploaded is really stored there. Progress is reported
 * after each block; a recorder keeps the offset reached so a later upload of the same key resumes.
 * A refused token or a failed request ends the upload with onFailed (401 for a refused token).
 */
public class LiveCloudUploadManager implements QHVCUploadEvent {
    static final int BLOCK_SIZE = 64 * 1024;
    private volatile boolean cancelled;
    private final ByteArrayOutputStream appended = new ByteArrayOutputStream();
    private String appendName;
    private String appendToken;

    /** Upload statistics of one transfer, reported to Stats. */
    public static class UploadDot {
        private long start;
        private int totalBytes;
        private String sid;
        private String dip;

        public void start() {
            start = System.currentTimeMillis();
        }

        public void setTotalBytes(int totalBytes) {
            this.totalBytes = totalBytes;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setDip(String dip) {
            this.dip = dip;
        }

        public void notifyUploadData(int type, int errCode, int block, int offset, int size, String url) {
            Stats.notifyCommonStat(sid, "upload", type, errCode, "dip=" + dip + "&size=" + size + "&total=" + totalBytes
                    + "&cost=" + (System.currentTimeMillis() - start) + "&url=" + url);
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    public void exit() {
        cancel();
    }

    public void uploadFile(final File file, final String token, final LiveCloudUploadConfig config,
            final OnUploadListener listener, final QHVCRecorder recorder, final QHVCKeyGenerator keyGenerator) {
        start(new Runnable() {
            @Override
            public void run() {
                String key = keyGenerator != null ? keyGenerator.gen(file) : null;
                if (key == null || key.length() == 0) {
                    key = file.getName();
                }
                try {
                    RandomAccessFile in = new RandomAccessFile(file, "r");
                    try {
                        send(in, in.length(), key, token, config, listener, recorder);
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    listener.onFailed(new UploadError(-1, String.valueOf(e.getMessage())));
                }
            }
        });
    }

    public void upload(final byte[] data, final String key, final String token, final LiveCloudUploadConfig config,
            final OnUploadListener listener) {
        start(new Runnable() {
            @Override
            public void run() {
                try {
                    sendBytes(data, key, token, config, listener);
                } catch (IOException e) {
                    listener.onFailed(new UploadError(-1, String.valueOf(e.getMessage())));
                }
            }
        });
    }

    public void appendUploadInit(String bucket, String name, String token, LiveCloudUploadConfig config, OnUploadListener listener) {
        synchronized (appended) {
            appended.reset();
            appendName = name;
            appendToken = token;
        }
        listener.onSuccess(name);
    }

    public void appendUpload(LiveCloudAppendUploadParam param, LiveCloudUploadConfig config, OnUploadListener listener) {
        synchronized (appended) {
            if (param.data != null) {
                appended.write(param.data, 0, param.data.length);
            }
        }
        listener.onSuccess(param.objectName);
    }

    public void appendUploadComplete(LiveCloudAppendUploadCompleteParam param, LiveCloudUploadConfig config,
            OnUploadListener listener) {
        byte[] data;
        String token;
        synchronized (appended) {
            data = appended.toByteArray();
            token = appendToken;
        }
        upload(data, param.objectName != null ? param.objectName : appendName, token, config, listener);
    }

    private void start(Runnable job) {
        Thread worker = new Thread(job, "upload-stand-in");
        worker.setDaemon(true);
        worker.start();
    }

    private void sendBytes(byte[] data, String key, String token, LiveCloudUploadConfig config, OnUploadListener listener)
            throws IOException {
        sendBlocks(null, data, data.length, key, token, config, listener, null);
    }

    private void send(RandomAccessFile in, long total, String key, String token, LiveCloudUploadConfig config,
            OnUploadListener listener, QHVCRecorder recorder) throws IOException {
        sendBlocks(in, null, total, key, token, config, listener, recorder);
    }

    private void sendBlocks(RandomAccessFile in, byte[] data, long total, String key, String token,
            LiveCloudUploadConfig config, OnUploadListener listener, QHVCRecorder recorder) throws IOException {
        long offset = 0;
        if (recorder != null) {
            byte[] record = recorder.get(key);
            if (record != null) {
                try {
                    offset = Math.min(total, Long.parseLong(new String(record, "UTF-8").trim()));
                } catch (NumberFormatException ignored) {
                    offset = 0;
                }
            }
        }
        int maxBlock = (int) Math.max(1, (total + BLOCK_SIZE - 1) / BLOCK_SIZE);
        String last = null;
        do {
            if (cancelled) {
                return;
            }
            int length = (int) Math.min(BLOCK_SIZE, total - offset);
            byte[] block = new byte[length];
            if (in != null) {
                in.seek(offset);
                in.readFully(block);
            } else {
                System.arraycopy(data, (int) offset, block, 0, length);
            }
            String answer;
            try {
                answer = post(key, token, offset, total, block, config);
            } catch (UploadFailure failure) {
                if (!cancelled) {
                    listener.onFailed(new UploadError(failure.code, failure.getMessage()));
                }
                return;
            }
            offset += length;
            if (recorder != null) {
                recorder.set(key, String.valueOf(offset).getBytes("UTF-8"));
            }
            if (cancelled) {
                return;
            }
            listener.onProgress(offset, total);
            listener.onBlockProgress((int) ((offset + BLOCK_SIZE - 1) / BLOCK_SIZE), maxBlock);
            last = answer;
        } while (offset < total);
        if (recorder != null) {
            recorder.del(key);
        }
        listener.onSuccess(last);
    }

    static final class UploadFailure extends Exception {
        final int code;

        UploadFailure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private String post(String key, String token, long offset, long total, byte[] block, LiveCloudUploadConfig config)
            throws UploadFailure {
        String base = System.getProperty("bjtime.server");
        if (base == null) {
            throw new UploadFailure(-1, "no upload server set (bjtime.server)");
        }
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        try {
            String url = base + "livecloud/upload?key=" + URLEncoder.encode(key, "UTF-8")
                    + "&token=" + URLEncoder.encode(token == null ? "" : token, "UTF-8")
                    + "&offset=" + offset + "&total=" + total
                    + "&sid=" + URLEncoder.encode(config == null || config.getSid() == null ? "" : config.getSid(), "UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            OutputStream out = connection.getOutputStream();
            out.write(block);
            out.close();
            int code = connection.getResponseCode();
            InputStream stream = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = read(stream);
            if (code != 200) {
                throw new UploadFailure(code, text);
            }
            JSONObject json = new JSONObject(text);
            int errno = json.optInt("errno", 0);
            if (errno != 0) {
                throw new UploadFailure(errno, json.optString("errmsg"));
            }
            JSONObject result = json.optJSONObject("data");
            return result != null ? result.toString() : text;
        } catch (UploadFailure failure) {
            throw failure;
        } catch (Exception e) {
            throw new UploadFailure(-1, String.valueOf(e.getMessage()));
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
