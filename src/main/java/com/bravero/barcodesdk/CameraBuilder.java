package com.bravero.barcodesdk;

import android.hardware.Camera;

import java.util.List;

/**
 * Applies the scan settings asked for to an opened camera: the display rotation, the preview size
 * closest to the one asked for, continuous auto focus where the camera has it, and the torch.
 */
class CameraBuilder {
    private final Camera camera;
    private Integer rotation;
    private int previewWidth;
    private int previewHeight;
    private boolean previewSize;
    private boolean defaults;
    private Boolean flashLight;

    CameraBuilder(Camera camera) {
        this.camera = camera;
    }

    CameraBuilder setRotation(int rotation) {
        this.rotation = rotation;
        return this;
    }

    CameraBuilder setPreviewSize(int width, int height) {
        this.previewWidth = width;
        this.previewHeight = height;
        this.previewSize = true;
        return this;
    }

    CameraBuilder applyDefaultParameters() {
        this.defaults = true;
        return this;
    }

    CameraBuilder setFlashLight(boolean on) {
        this.flashLight = on;
        return this;
    }

    Camera build() {
        if (rotation != null) {
            camera.setDisplayOrientation(rotation);
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = null;
        List<Camera.Size> sizes = previewSize ? parameters.getSupportedPreviewSizes() : null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (best == null || Math.abs(size.width - previewWidth) + Math.abs(size.height - previewHeight)
                        < Math.abs(best.width - previewWidth) + Math.abs(best.height - previewHeight)) {
                    best = size;
                }
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        if (defaults) {
            List<String> modes = parameters.getSupportedFocusModes();
            if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
        }
        if (flashLight != null) {
            parameters.setFlashMode(flashLight ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        }
        camera.setParameters(parameters);
        return camera;
    }
}
