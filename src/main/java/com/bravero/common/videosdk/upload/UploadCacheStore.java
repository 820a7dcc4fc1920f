package com.bravero.common.videosdk.upload;

import com.qihoo.livecloud.tools.MD5;
import com.qihoo.livecloud.upload.QHVCRecorder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps an upload's progress record in a folder, one file per upload key, so an interrupted upload
 * resumes where it stopped.
 */
class UploadCacheStore implements QHVCRecorder {
    private final File dir;

    UploadCacheStore(String dir) {
        this.dir = new File(dir);
    }

    private File fileOf(String key) {
        return new File(dir, MD5.encryptMD5(key));
    }

    @Override
    public void set(String key, byte[] data) {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try {
            FileOutputStream out = new FileOutputStream(fileOf(key));
            try {
                out.write(data);
            } finally {
                out.close();
            }
        } catch (IOException ignored) {
        }
    }

    @Override
    public byte[] get(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                byte[] data = new byte[(int) file.length()];
                int read = 0;
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                return data;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void del(String key) {
        fileOf(key).delete();
    }
}
