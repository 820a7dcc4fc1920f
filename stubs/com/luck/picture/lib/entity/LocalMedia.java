package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Stand-in for PictureSelector 2.x's LocalMedia: a picked file, its kind and, when the picker
 * compressed or cut it, the path of that copy (never here: no copy is made).
 */
public class LocalMedia implements Serializable {
    private String path;
    private int mimeType;
    private boolean compressed;
    private String compressPath;
    private boolean cut;
    private String cutPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getMimeType() {
        return mimeType;
    }

    public void setMimeType(int mimeType) {
        this.mimeType = mimeType;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCut() {
        return cut;
    }

    public String getCutPath() {
        return cutPath;
    }
}
