package com.bravero.module.live.model;

/**
 * A live channel tab: its id (cid), parent id (pid), name, icon, list style ("h5" pages carry a
 * url, "event" ones a topic), the list strategy ("1" for the strategy list) and the link it opens.
 */
public class Channel {
    private String cid;
    private String pid;
    private String cname;
    private String icon;
    private String style;
    private String url;
    private String strategy;
    private String open_url;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCname() {
        return cname;
    }

    public String getIcon() {
        return icon;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getUrl() {
        return url;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public String getOpen_url() {
        return open_url;
    }
}
