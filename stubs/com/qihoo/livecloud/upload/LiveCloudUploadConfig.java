package com.qihoo.livecloud.upload;

/** Stand-in for the 360 LiveCloud SDK's LiveCloudUploadConfig (not served): the ids an upload reports under. */
public class LiveCloudUploadConfig {
    private String sid;
    private String uid;
    private String cid;
    private String net;
    private String rid;

    public static String getSdkver() {
        return "2.3.1";
    }

    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getCid() { return cid; }
    public void setCid(String cid) { this.cid = cid; }
    public String getNet() { return net; }
    public void setNet(String net) { this.net = net; }
    public String getRid() { return rid; }
    public void setRid(String rid) { this.rid = rid; }
}
