package com.bravero.module.info.model;

/**
 * The media account a news detail belongs to; isfollow is 1 when followed.
 */
public class RelatedMedia {
    private String id;
    private int isfollow;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }
}
