package com.qihoo.livecloud.settings;

/**
 * Stand-in for the 360 LiveCloud SDK's GPWebrtcSettings (not served): the device's hardware codec
 * and effect support list, which the real SDK downloads. Here no hardware codec is listed.
 */
public class GPWebrtcSettings {
    private static final GPWebrtcSettings instance = new GPWebrtcSettings();

    public static GPWebrtcSettings getInstance() {
        return instance;
    }

    public int getEnableLiveHwDecodeH264() {
        return 0;
    }

    public int getEnableLiveHwDecodeH265() {
        return 0;
    }

    public int getEnableLiveHwEncodeH264() {
        return 0;
    }

    public int getEnableBeauty() {
        return 1;
    }

    public int getEnableFaceU() {
        return 1;
    }
}
