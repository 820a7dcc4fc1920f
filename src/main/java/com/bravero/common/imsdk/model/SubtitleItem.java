/*
 * A plain mutable holder for one caption record, made of eight string fields, each with a getter
 * and setter; it does no validation or conversion, and every field stays null until its setter
 * runs.
 */
package com.bravero.common.imsdk.model;

/**
 * Every field, including the times and the is_show flag, is kept as a raw string. Callers must
 * parse them and handle null or non-numeric values.
 */
public class SubtitleItem {
    private String id;
    /**
     * Nothing here relates delay_time, open_time and request_time to each other, so any time
     * arithmetic between them happens outside this class.
     */
    private String delay_time;
    private String is_show;
    private String cid;
    private String live_id;
    private String caption;
    private String open_time;
    // 本地请求接口的时间
    private String request_time; 
    
    public String getId() {
        return id;
    }
    /**
     * Each setter stores the reference as given, so passing null clears that field and leaves the
     * others untouched.
     */
    public void setId(String id) {
        this.id = id;
    }
    public String getDelay_time() {
        return delay_time;
    }
    public void setDelay_time(String delay_time) {
        this.delay_time = delay_time;
    }
    public String getIs_show() {
        return is_show;
    }
    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }
    public String getCid() {
        return cid;
    }
    public void setCid(String cid) {
        this.cid = cid;
    }
    public String getLive_id() {
        return live_id;
    }
    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }
    public String getCaption() {
        return caption;
    }
    public void setCaption(String caption) {
        this.caption = caption;
    }
    public String getOpen_time() {
        return open_time;
    }
    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }
    public String getRequest_time() {
        return request_time;
    }
    public void setRequest_time(String request_time) {
        this.request_time = request_time;
    } 
}
