package com.qihoo.livecloud.faceu;

import android.content.Context;
import android.graphics.PointF;

import com.qihoo.faceapi.util.QhFaceInfo;
import com.qihoo.livecloud.hc.HCSprite2d;
import com.qihoo.livecloud.hc.HCTexture2dProgram;

import java.io.File;
import java.util.Stack;

/**
 * Stand-in for the 360 LiveCloud SDK's QHVCDrawEff2 (not served): the face-effect drawer and its
 * face tracker. There is no GL and no face model here: nothing is drawn and no face is found.
 */
public class QHVCDrawEff2 {
    public final Object stack_lock = new Object();
    public final Stack<PointF[]> stack_faces = new Stack<PointF[]>();
    public float[] points;
    private boolean useFacePoint;
    private boolean useEff;
    private boolean useEffMask;
    private int cacheNum;
    private int playTimes;

    /** The face tracker; the stand-in finds no face. */
    public static class QhTracker {
        public QhFaceInfo detectedFace(byte[] data, int width, int height, boolean front) {
            return null;
        }
    }

    /** 1 for a sticker folder, 0 for anything else. */
    public static int TypeOfRes(String path) {
        return path != null && new File(path).isDirectory() ? 1 : 0;
    }

    public QhTracker getQhTracker(Context context) {
        return new QhTracker();
    }

    public boolean getUseFacePoint() { return useFacePoint; }
    public void setUseFacePoint(boolean use) { useFacePoint = use; }
    public boolean getUseEff() { return useEff; }
    public void setUseEff(boolean use) { useEff = use; }
    public void setUseEffMask(boolean use) { useEffMask = use; }
    public void SetCacheNum(int num) { cacheNum = num; }
    public void setPalyTimes(int times) { playTimes = times; }

    public void clearCache() {
        synchronized (stack_lock) {
            stack_faces.clear();
        }
    }

    public void drawEffect(PointF[] points, int detectWidth, int detectHeight, int width, int height, float[] projection,
            int scaleX, int scaleY, QHVCEffectManager manager, HCTexture2dProgram program, HCSprite2d rect,
            boolean flip, boolean mirror, boolean useFace) {
    }
}
