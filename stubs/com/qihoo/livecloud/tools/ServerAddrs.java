package com.qihoo.livecloud.tools;

/** Stand-in for the 360 LiveCloud SDK's ServerAddrs (not served): the server a schedule picked for a stream. */
public class ServerAddrs {
    private final int proto;
    private final String sn;
    private final String appKey;
    private final String mainAddr;
    private final String encodeType;

    public ServerAddrs(int proto, String sn, String appKey, String mainAddr, String encodeType) {
        this.proto = proto;
        this.sn = sn;
        this.appKey = appKey;
        this.mainAddr = mainAddr;
        this.encodeType = encodeType;
    }

    public int getProto() { return proto; }
    public String getSn() { return sn; }
    public String getAppKey() { return appKey; }
    public String getMainAddr() { return mainAddr; }
    public String getEncodeType() { return encodeType; }
    public int getIsH265() { return "h265".equals(encodeType) ? 1 : 0; }

    @Override
    public String toString() {
        return "ServerAddrs{proto=" + proto + ", sn=" + sn + ", mainAddr=" + mainAddr + ", encodeType=" + encodeType + "}";
    }
}
