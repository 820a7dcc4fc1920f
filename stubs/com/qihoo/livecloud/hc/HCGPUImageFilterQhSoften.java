package com.qihoo.livecloud.hc;

import android.content.Context;

import java.nio.FloatBuffer;

/** Stand-in for the 360 LiveCloud SDK's beauty filter HCGPUImageFilterQhSoften (not served): keeps its levels; there is no GL here. */
public class HCGPUImageFilterQhSoften {
    private float softenLevel;
    private float meibaiLevel;
    private float shouLianLevel;
    private float dayanLevel;

    public HCGPUImageFilterQhSoften(Context context) {
    }

    /** The eye-line angle of the face points, in degrees (0 when there are not enough points). */
    public static float getEyesRatio(float[] points, int width) {
        if (points == null || points.length < 4) {
            return 0f;
        }
        int last = points.length / 2 - 1;
        return (float) Math.toDegrees(Math.atan2(points[2 * last + 1] - points[1], points[2 * last] - points[0]));
    }

    public void setSoftenLevel(float level) { softenLevel = level; }
    public void setMeibaiLevel(float level) { meibaiLevel = level; }
    public void setShouLianLevel(float level) { shouLianLevel = level; }
    public void setDayanLevel(float level) { dayanLevel = level; }

    public void _onDraw(int textureId, int width, int height, int flipX, int flipY, int rotation, int surfaceWidth,
            int surfaceHeight, FloatBuffer vertices, FloatBuffer texCoords, int makeUpFlag, float[] points,
            float[] matrix, float eyesRatio) {
    }

    public void onDestroy() {
    }
}
