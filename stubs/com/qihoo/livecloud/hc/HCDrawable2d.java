package com.qihoo.livecloud.hc;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/** Stand-in for the 360 LiveCloud SDK's HCDrawable2d (not served): the vertices of a full-frame rectangle. */
public class HCDrawable2d {
    public enum Prefab {
        TRIANGLE, RECTANGLE, FULL_RECTANGLE
    }

    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    private static final float[] TEX_MIRRO_COORDS = {1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f};

    private final Prefab prefab;

    public HCDrawable2d(Prefab prefab) {
        this.prefab = prefab;
    }

    private static FloatBuffer buffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public FloatBuffer getVertexArray() {
        return buffer(VERTICES);
    }

    public FloatBuffer getTexCoordArray() {
        return buffer(TEX_COORDS);
    }

    public FloatBuffer getTexMirroCoordArray() {
        return buffer(TEX_MIRRO_COORDS);
    }
}
