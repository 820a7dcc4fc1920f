package com.bravero.module.wemedia.model;

/**
 * The id the server gives a created item (a paike file's id, a video news item's gid).
 */
public class ID {
    private String id;
    private String gid;

    public String getId() {
        return id;
    }

    public String getGid() {
        return gid;
    }
}
