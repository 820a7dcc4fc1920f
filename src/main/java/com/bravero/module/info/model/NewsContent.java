package com.bravero.module.info.model;

/**
 * One content block of a gallery news body: its type (text, img ...), subtype and value.
 */
public class NewsContent {
    private String type;
    private String subtype;
    private String value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
