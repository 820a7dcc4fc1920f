package com.bravero.module.live.model;

import java.util.List;

/**
 * A live channel tab: its id (cid), parent id (pid), name, icon, list style ("h5" pages carry a
 * url, "event" ones a topic), the list strategy ("1" for the strategy list), the link it opens and
 * its sub-channels. Two channels are the same channel when their cid and pid are.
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
    private List<Channel> sub;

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

    public List<Channel> getSub() {
        return sub;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Channel)) {
            return false;
        }
        Channel other = (Channel) o;
        return (cid == null ? other.cid == null : cid.equals(other.cid))
                && (pid == null ? other.pid == null : pid.equals(other.pid));
    }

    @Override
    public int hashCode() {
        return (cid + "|" + pid).hashCode();
    }
}
