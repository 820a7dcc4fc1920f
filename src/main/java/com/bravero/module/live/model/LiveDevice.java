package com.bravero.module.live.model;

/**
 * A live camera bound to the user: its id (mid), serial number, bind time, status, whether it is
 * broadcasting now (is_live 1) and the live room it broadcasts to (gid).
 */
public class LiveDevice {
    private String mid;
    private String sn;
    private String create_time;
    private int status;
    private int is_live;
    private String gid;

    public String getMid() {
        return mid;
    }

    public String getSn() {
        return sn;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getStatus() {
        return status;
    }

    public int getIs_live() {
        return is_live;
    }

    public String getGid() {
        return gid;
    }
}
