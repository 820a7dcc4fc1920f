/*
 * Supplies QHVCUpload.uploadFile with a per-file key, the MD5 of the file contents.
 */
package com.bravero.common.videosdk.upload;

import android.text.TextUtils;

import com.qihoo.livecloud.tools.MD5;
import com.qihoo.livecloud.upload.QHVCKeyGenerator;

import java.io.File;

public class FileMd5KeyGenerator implements QHVCKeyGenerator {

    @Override
    public String gen(File file) {
        String md5 = "";
        if (file != null && file.exists() && file.isFile()) {
            md5 = MD5.encryptMD5(file);
            // If hashing the contents yields nothing, the absolute path is hashed instead; a null,
            // missing or directory input returns an empty string.
            if (TextUtils.isEmpty(md5)) {
                md5 = MD5.encryptMD5(file.getAbsolutePath());
            }
        }
        return md5;
    }
}
