package com.qihoo.livecloud.recorder.input;

/** Stand-in for the 360 LiveCloud SDK's WaterMarker (not served): converts an ARGB watermark to NV21 luma/chroma plus alpha. */
public class WaterMarker {
    public static void transformARGB2NV21(byte[] yuv, byte[] alpha, int[] argb, int width, int height) {
        int frameSize = width * height;
        int uvIndex = frameSize;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int color = argb[j * width + i];
                int a = (color >>> 24) & 0xff;
                int r = (color >> 16) & 0xff;
                int g = (color >> 8) & 0xff;
                int b = color & 0xff;
                int y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                yuv[j * width + i] = (byte) Math.max(0, Math.min(255, y));
                if (alpha != null && j * width + i < alpha.length) {
                    alpha[j * width + i] = (byte) a;
                }
                if (j % 2 == 0 && i % 2 == 0 && uvIndex + 1 < yuv.length) {
                    int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                    int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                    yuv[uvIndex++] = (byte) Math.max(0, Math.min(255, v));
                    yuv[uvIndex++] = (byte) Math.max(0, Math.min(255, u));
                }
            }
        }
    }
}
