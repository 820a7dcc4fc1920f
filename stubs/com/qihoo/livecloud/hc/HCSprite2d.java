package com.qihoo.livecloud.hc;

/** Stand-in for the 360 LiveCloud SDK's HCSprite2d (not served): a drawable placed on the frame. */
public class HCSprite2d {
    private final HCDrawable2d drawable;

    public HCSprite2d(HCDrawable2d drawable) {
        this.drawable = drawable;
    }

    public HCDrawable2d getDrawable() {
        return drawable;
    }
}
