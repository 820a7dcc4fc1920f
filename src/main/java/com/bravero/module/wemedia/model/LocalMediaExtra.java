package com.bravero.module.wemedia.model;

import com.luck.picture.lib.entity.LocalMedia;

/**
 * A picked file and its upload: status 0 waiting, 1 uploading, 2 done, 3 failed; the progress in
 * percent; the server's id, file name and size once uploaded. Two are equal when their files have
 * the same path.
 */
public class LocalMediaExtra {
    private LocalMedia localMedia;
    private int status;
    private int progress;
    private String id;
    private String fname;
    private long size;

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public void setLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    private String path() {
        return localMedia != null ? localMedia.getPath() : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocalMediaExtra)) {
            return false;
        }
        String path = path();
        return path != null && path.equals(((LocalMediaExtra) o).path());
    }

    @Override
    public int hashCode() {
        String path = path();
        return path != null ? path.hashCode() : 0;
    }
}
