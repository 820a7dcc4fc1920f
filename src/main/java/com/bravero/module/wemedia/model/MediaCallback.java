package com.bravero.module.wemedia.model;

/**
 * What an upload reports to the media listener: the file's id and address, its kind ("photo") and
 * a note.
 */
public class MediaCallback {
    private String id;
    private String src;
    private String type;
    private String extra;

    public MediaCallback(String id, String src, String type, String extra) {
        this.id = id;
        this.src = src;
        this.type = type;
        this.extra = extra;
    }

    public String getId() {
        return id;
    }

    public String getSrc() {
        return src;
    }

    public String getType() {
        return type;
    }

    public String getExtra() {
        return extra;
    }
}
