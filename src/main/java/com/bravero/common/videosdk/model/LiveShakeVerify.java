package com.bravero.common.videosdk.model;

/**
 * Whether the user may turn on anti-shake (/living/getAntiShakeVerify).
 */
public class LiveShakeVerify {
    private boolean exist;

    public boolean isExist() {
        return exist;
    }
}
