package com.bravero.module.info.model;

/**
 * One government area channel from /affairsv4/getChannelList: its area uid and name.
 * hasSelected is set on the client for the area shown.
 */
public class GovAreaChannelData {
    private String uid;
    private String uname;
    private boolean hasSelected;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public boolean isHasSelected() {
        return hasSelected;
    }

    public void setHasSelected(boolean hasSelected) {
        this.hasSelected = hasSelected;
    }
}
