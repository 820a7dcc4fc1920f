package com.qihoo.livecloud.livekit.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;

/** Stand-in for the 360 LiveCloud SDK's CameraHelper (not served): opens the front or back camera through android.hardware.Camera. */
public class CameraHelper {
    /** The id of the camera facing the given way (0 back, 1 front), or -1. */
    public static int getCameraId(int facing) {
        int wanted = facing == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                return i;
            }
        }
        return -1;
    }

    public static int getCameraDisplayOrientation(Activity activity, int facing) {
        int id = getCameraId(facing);
        if (id < 0) {
            return 0;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
            default: break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    public Camera openFrontCamera() {
        int id = getCameraId(1);
        return id < 0 ? null : Camera.open(id);
    }

    public Camera openBackCamera() {
        int id = getCameraId(0);
        return id < 0 ? null : Camera.open(id);
    }

    public int getVideoOrientation(int facing) {
        int id = getCameraId(facing);
        if (id < 0) {
            return 0;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(id, info);
        return info.orientation;
    }
}
