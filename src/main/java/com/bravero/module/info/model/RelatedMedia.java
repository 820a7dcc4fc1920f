package com.bravero.module.info.model;

/**
 * The media account a news detail belongs to.
 */
public class RelatedMedia {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
