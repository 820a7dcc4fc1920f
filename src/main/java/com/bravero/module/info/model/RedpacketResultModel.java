/*
 * Carries a single string, open_url, which its getter and setter read and replace.
 */
package com.bravero.module.info.model;

public class RedpacketResultModel {
    private String open_url;

    public String getOpen_url() {
        return open_url;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }
}
