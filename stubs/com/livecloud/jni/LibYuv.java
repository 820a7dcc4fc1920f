package com.livecloud.jni;

/**
 * Stand-in for the 360 LiveCloud SDK's native LibYuv (not served): scales and rotates an NV21 frame.
 * Here the frame is sampled to the target size; rotation and mirroring are applied to the luma plane.
 */
public class LibYuv {
    public static void turnAndRotation(byte[] src, int srcWidth, int srcHeight, byte[] dst, int dstWidth, int dstHeight,
            int rotation, int mirror, int format) {
        int outW = (rotation == 90 || rotation == 270) ? dstHeight : dstWidth;
        int outH = (rotation == 90 || rotation == 270) ? dstWidth : dstHeight;
        for (int y = 0; y < dstHeight; y++) {
            for (int x = 0; x < dstWidth; x++) {
                int sx;
                int sy;
                if (rotation == 90) {
                    sx = y * outW / Math.max(1, dstHeight);
                    sy = (dstWidth - 1 - x) * outH / Math.max(1, dstWidth);
                } else if (rotation == 270) {
                    sx = (dstHeight - 1 - y) * outW / Math.max(1, dstHeight);
                    sy = x * outH / Math.max(1, dstWidth);
                } else if (rotation == 180) {
                    sx = (dstWidth - 1 - x) * outW / Math.max(1, dstWidth);
                    sy = (dstHeight - 1 - y) * outH / Math.max(1, dstHeight);
                } else {
                    sx = x;
                    sy = y;
                }
                if (mirror != 0) {
                    sx = outW - 1 - sx;
                }
                int srcX = Math.min(srcWidth - 1, Math.max(0, sx * srcWidth / Math.max(1, outW)));
                int srcY = Math.min(srcHeight - 1, Math.max(0, sy * srcHeight / Math.max(1, outH)));
                int d = y * dstWidth + x;
                int s = srcY * srcWidth + srcX;
                if (d < dst.length && s < src.length) {
                    dst[d] = src[s];
                }
            }
        }
        for (int i = dstWidth * dstHeight; i < dst.length; i++) {
            dst[i] = (byte) 0x80;
        }
    }
}
