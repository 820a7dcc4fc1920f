/*
 * Owns at most one open android.hardware.Camera at a time through the inner CameraWrapper, which
 * opens a device, sets focus, NV21 format and a preview size, and tracks its preview surface,
 * activity and torch state. init must run before a camera is used, because the front and back ids
 * and the CameraInfo map used for rotation are filled only there. openCamera reuses the current
 * wrapper while it still holds a camera; switchCamera releases it and hands its state to a wrapper
 * on the other side. release closes the current camera and clears the info map.
 */
package com.bravero.common.videosdk.callback;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraManager {
    /**
     * When true, every wrapper sets a 320x240 preview size; otherwise 1280x720.
     */
    private boolean professional;
    private CameraWrapper currentCamera;
    /**
     * Stays -1 until loadCameraInfos finds a camera facing that way; when several cameras face the
     * same way, the highest index wins.
     */
    private int frontCameraId = -1;
    private int backCameraId = -1;
    /**
     * Keyed by camera index; getDisplayRotation and saveThumbnail look up the current camera here,
     * so before init or after release they find no entry.
     */
    private Map<Integer, Camera.CameraInfo> cameraInfos = new HashMap<>(2);

    public static CameraManager create(boolean professional) {
        return new CameraManager(professional);
    }

    private CameraManager(boolean professional) {
        this.professional = professional;
    }

    public void init() {
        loadCameraInfos();
    }

    public void release() {
        // Clears the map but leaves the front and back ids, so init must run again before the next
        // camera is used.
        if (currentCamera != null) {
            currentCamera.release();
            currentCamera = null;
        }
        cameraInfos.clear();
    }

    private void loadCameraInfos() {
        // A failure while querying is printed and ends the scan, keeping whatever ids were found
        // before it.
        try {
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    frontCameraId = i;
                    cameraInfos.put(frontCameraId, info);
                } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    backCameraId = i;
                    cameraInfos.put(backCameraId, info);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public int getFrontCameraId() {
        return frontCameraId;
    }

    public int getBackCameraId() {
        return backCameraId;
    }

    private CameraWrapper setCurrentCamera(CameraWrapper current) {
        currentCamera = current;
        return currentCamera;
    }

    public CameraWrapper getCurrentCamera() {
        return currentCamera;
    }

    public void switchCamera() {
        // Does nothing when no camera has been opened.
        if (getCurrentCamera() != null) {
            try {
                getCurrentCamera().release();
                // getCurrentCamera still returns the released wrapper here. Its cameraId picks the
                // opposite side, and takeOver moves its surface, activity and torch state across.
                // If the other side is -1 or cannot be opened, the original camera is reopened and
                // takes the state back.
                setCurrentCamera(new CameraWrapper(
                        getCurrentCamera().getCameraId() == getFrontCameraId() ? getBackCameraId() : getFrontCameraId())
                        .takeOver(getCurrentCamera()));
            } catch (Throwable t) {
                t.printStackTrace();
                // If the reopen also fails, currentCamera still points at the released wrapper,
                // whose camera is null, so a later openCamera opens a fresh one.
                try {
                    setCurrentCamera(new CameraWrapper(getCurrentCamera().getCameraId())
                            .takeOver(getCurrentCamera()));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Opens cameraId only when there is no current wrapper or its camera was released; otherwise
     * it returns the current wrapper and ignores cameraId, so changing sides goes through
     * switchCamera.
     */
    public final CameraWrapper openCamera(int cameraId) throws VideoSdkException {
        if (getCurrentCamera() == null || getCurrentCamera().getCamera() == null) {
            CameraWrapper wrap = new CameraWrapper(cameraId);
            Camera.Parameters p = wrap.getCamera().getParameters();

            return setCurrentCamera(wrap);
        } else {
            return getCurrentCamera();
        }
    }


    /**
     * Inner class, so each wrapper reads its manager's professional flag and cameraInfos map.
     */
    public class CameraWrapper {
        private Activity activity;
        private SurfaceTexture surfaceTexture;
        private SurfaceHolder surfaceHolder;
        private boolean lightOn = false;
        /**
         * Set when opening, configuring or previewing fails, and never cleared in this class.
         */
        private boolean error = false;
        private int cameraId;
        private Camera camera;

        /**
         * A Camera.open failure becomes a VideoSdkException with a permission message; a failure
         * while applying parameters only sets error, and the opened camera is kept.
         */
        private CameraWrapper(int cameraId) throws VideoSdkException {
            try {
                camera = Camera.open(cameraId);
            } catch (Exception e) {
                e.printStackTrace();
                throw new VideoSdkException("摄像头权限未开启，请前往设置开启摄像头权限");
            }
            this.cameraId = cameraId;
            if (camera == null) {
                error = true;
            } else {
                try {
                    Camera.Parameters parameters = camera.getParameters();
                    List<String> focusModes = parameters.getSupportedFocusModes();
                    // Continuous video focus is used only when the device lists it; otherwise the
                    // default focus mode stays.
                    if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                    }
                    parameters.setPreviewFormat(ImageFormat.NV21);
                    if(professional){
                        parameters.setPreviewSize(320,240);
                    }else{
                        parameters.setPreviewSize(1280,720);
                    }
                    camera.setParameters(parameters);
                } catch (Throwable t) {
                    error = true;
                    t.printStackTrace();
                }
            }
        }

        public Camera getCamera() {
            return camera;
        }

        public int getCameraId() {
            return cameraId;
        }

        public void release() {
            // The camera field is nulled only when every step succeeds; once it is null, later
            // release and preview calls do nothing.
            if (camera != null) {
                try {
                    camera.setPreviewCallback(null);
                    camera.stopPreview();
                    camera.lock();
                    camera.release();
                    camera = null;
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }

        /**
         * Moves activity and surfaces from wrap and clears them there so only this wrapper holds
         * them, restarts preview here preferring the SurfaceHolder over the SurfaceTexture, and
         * reapplies the torch state copied from wrap.
         */
        public CameraWrapper takeOver(CameraWrapper wrap) {
            this.activity = wrap.activity;
            this.surfaceTexture = wrap.surfaceTexture;
            this.surfaceHolder = wrap.surfaceHolder;
            this.lightOn = wrap.lightOn;
            wrap.activity = null;
            wrap.surfaceTexture = null;
            wrap.surfaceHolder = null;
            if (this.surfaceHolder != null) {
                startPreviewWithHolder(this.activity, this.surfaceHolder);
            } else {
                startPreview(this.activity);
            }
            setFlashLight(this.lightOn);
            return this;
        }

        public void setPreviewTexture(SurfaceTexture surface) {
            // Stored even without a camera, so a later startPreview or takeOver attaches it.
            this.surfaceTexture = surface;
            try {
                if (camera != null) {
                    camera.setPreviewTexture(this.surfaceTexture);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public boolean startPreviewWithHolder(Activity activity, SurfaceHolder holder) {
            // Needs a camera, an activity and a valid surface, else returns false with stored
            // state unchanged; holder must be non-null because getSurface runs outside the try.
            if (camera != null && activity != null && holder.getSurface().isValid()) {
                try {
                    stopPreview();
                    camera.setDisplayOrientation(getDisplayRotation(activity));
                    camera.setPreviewDisplay(holder);
                    camera.startPreview();
                    // Activity and holder are stored only after preview starts, so a failed call
                    // leaves the previous ones for takeOver.
                    this.activity = activity;
                    this.surfaceHolder = holder;
                    return true;
                } catch (Throwable t) {
                    t.printStackTrace();
                    error = true;
                }
            }
            return false;
        }

        public boolean startPreview(Activity activity) {
            if (camera != null && activity != null ) {
                try {
                    stopPreview();
                    camera.setDisplayOrientation(getDisplayRotation(activity));
                    // Without a stored texture, preview restarts on whatever target the camera
                    // already has.
                    if (this.surfaceTexture != null) {
                        camera.setPreviewTexture(this.surfaceTexture);
                    }
                    camera.startPreview();
                    this.activity = activity;
                    return true;
                } catch (Throwable t) {

                    t.printStackTrace();
                    error = true;
                }
            }
            return false;
        }


        public boolean stopPreview() {
            boolean result = false;
            if (camera != null) {
                try {
                    camera.stopPreview();
                    result = true;
                } catch (Throwable t) {
                    t.printStackTrace();
                    error = true;
                }
            }
            return result;
        }

        public boolean setFlashLight(boolean light) {
            boolean result = false;
            if (camera != null) {
                try {
                    Camera.Parameters mParameters = camera.getParameters();
                    mParameters.setFlashMode(light ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(mParameters);
                    // lightOn changes only when the parameters were applied, so takeOver replays
                    // the last mode that took effect.
                    lightOn = light;
                    result = true;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        /**
         * Converts the display rotation to degrees and combines it with the sensor orientation
         * from cameraInfos, which must hold this camera's id or reading info.facing throws. For
         * example, a front camera with orientation 270 at ROTATION_90 gives (270+90)%360 = 0, then
         * (360-0)%360 = 0; a back camera with orientation 90 at ROTATION_0 gives (90-0+360)%360 =
         * 90.
         */
        public int getDisplayRotation(Activity activity) {
            int rotation = activity.getWindowManager().getDefaultDisplay()
                    .getRotation();
            int degrees = 0;
            switch (rotation) {
                case Surface.ROTATION_0: degrees = 0; break;
                case Surface.ROTATION_90: degrees = 90; break;
                case Surface.ROTATION_180: degrees = 180; break;
                case Surface.ROTATION_270: degrees = 270; break;
            }

            Camera.CameraInfo info = cameraInfos.get(cameraId);
            int result;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (info.orientation + degrees) % 360;
                result = (360 - result) % 360;  // compensate the mirror
            } else {  // back-facing
                result = (info.orientation - degrees + 360) % 360;
            }
            return result;
        }

        /**
         * Compresses an NV21 frame of width by height to JPEG at quality 75, decodes it, rotates
         * it by the sensor orientation alone without the display rotation, and writes it to path
         * as JPEG at quality 75. Returns true on success and false on IOException; other
         * exceptions are not caught and propagate.
         */
        public boolean saveThumbnail(byte[] data, int width, int height, String path){
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                YuvImage yuvimage = new YuvImage(data, ImageFormat.NV21, width, height, null);
                yuvimage.compressToJpeg(new Rect(0, 0, width, height), 75, out);
                Matrix m = new Matrix();
                m.postRotate(cameraInfos.get(cameraId).orientation);
                byte[] result = out.toByteArray();
                Bitmap bmp = BitmapFactory.decodeByteArray(result, 0, result.length);
                bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
                try (FileOutputStream fileOutputStream = new FileOutputStream(path)) {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 75, fileOutputStream);
                }
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
           return false;
        }
    }

}
