/*
 * Holds one entry of plain values: ids, names, an icon, a link, colour strings and three int
 * flags, each with a getter and setter and no logic. Apart from module_type, these fields share
 * their names with fields of ChannelModel, but nothing here converts between the two types.
 */
package com.bravero.module.info.model;

public class DiscoverRecommendData {
    private String tname;
    private String icon;
    private String cname;
    private String open_url;
    private String cid;
    private String strategy;
    /**
     * strcolor and bgcolor are kept as strings and are never parsed or checked here, so callers
     * must handle null or malformed values themselves.
     */
    private String strcolor;
    private String bgcolor;
    /**
     * An int that defaults to 0 when unset. Unlike ChannelModel, this class has no isLike helper,
     * so callers compare the value directly.
     */
    private int isfollow;
    private int ctype;
    /**
     * Present only on this type, not on ChannelModel. It defaults to 0 when never set.
     */
    private int module_type;

    public String getStrcolor() {
        return strcolor;
    }

    public void setStrcolor(String strcolor) {
        this.strcolor = strcolor;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public int getModule_type() {
        return module_type;
    }

    public void setModule_type(int module_type) {
        this.module_type = module_type;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getOpen_url() {
        return open_url;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }
}
