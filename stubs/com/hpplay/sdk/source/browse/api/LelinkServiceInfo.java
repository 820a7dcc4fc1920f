package com.hpplay.sdk.source.browse.api;

/** Stand-in for the Lebo (hpplay) casting SDK's LelinkServiceInfo (not served): one TV found by a browse. */
public class LelinkServiceInfo {
    private final String name;
    private final String uid;

    public LelinkServiceInfo(String name, String uid) {
        this.name = name;
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        return "LelinkServiceInfo{name=" + name + ", uid=" + uid + "}";
    }
}
