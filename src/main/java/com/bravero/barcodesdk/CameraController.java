/*
 * Runs all camera work for one shared instance on a single background HandlerThread. Each public
 * method checks the previewing flag and posts a Message, and MessageHandler then opens,
 * configures, previews, focuses and releases the Camera in queue order. A session goes open, then
 * startPreview, then stop. previewing becomes true only when the open message succeeds and false
 * on stop, and it gates the other requests. Once preview starts, a focus loop reposts itself every
 * 1500 ms, and each finished focus asks for one frame for previewCallback.
 */
package com.bravero.barcodesdk;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.List;

public class CameraController {
    /**
     * Created eagerly with the class, so the worker thread starts the first time the class is
     * used.
     */
    private static CameraController instance = new CameraController();
    private MessageHandler handler;
    private Camera camera;
    /**
     * Read back from the camera's parameters on each successful open, so it is the size the camera
     * reports, not previewWidth and previewHeight.
     */
    private Camera.Size previewSize;
    private StopListener stopListener;
    private boolean torchSupported = false;
    private PreviewStartListener previewStartListener;
    /**
     * Written only on the handler thread, set true at the end of a successful open and cleared on
     * stop. Public methods read it on the caller's thread to decide whether to post at all.
     */
    private boolean previewing = false;
    private ErrorListener errorListener;
    private int rotation = 0;

    /**
     * Like rotation, these are applied only when MSG_OPEN opens a new camera, so they must be set
     * before open. A camera that is already open keeps its earlier settings.
     */
    private int previewWidth = 640;
    private int previewHeight = 480;

    private Camera.PreviewCallback previewCallback;

    /**
     * Values used as Message.what; each case in handleMessage matches one, and
     * removePendingMessages clears four of them.
     */
    private static final class MessageType {
        static final int MSG_START_AUTO_FOCUS = 1;
        static final int MSG_REQUEST_PREVIEW_FRAME = 2;
        static final int MSG_START_PREVIEW = 8;
        static final int MSG_OPEN = 11;
        static final int MSG_SET_FLASHLIGHT = 12;
        static final int MSG_STOP = 13;
    }

    /**
     * Codes passed to ErrorListener.onError.
     */
    private static final class ErrorType {
        static final int CAMERA_OPEN_ERROR = 1;
        static final int CAMERA_FLASHLIGHT_ERROR = 2;
        static final int CAMERA_START_PREVIEW_ERROR = 3;
    }

    /**
     * Bound to the scanThread looper, so every camera call and field update here happens in the
     * order the messages were queued.
     */
    private class MessageHandler extends Handler {

        MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MessageType.MSG_OPEN: {
                    // The same msg.obj is read in two roles: it is kept as errorListener when it
                    // implements ErrorListener, and later it is called as the PreparedListener.
                    if (msg.obj instanceof ErrorListener) {
                        errorListener = (ErrorListener) msg.obj;
                    }
                    // Drops preview, focus, frame and flash messages left over from an earlier
                    // session, so they cannot act on the camera being opened.
                    removePendingMessages();
                    // A camera that is already open is reused as is; only the callbacks, the
                    // cached size and the torch flag below are refreshed.
                    if (camera == null) {
                        try {
                            camera = Camera.open();
                            camera = new CameraBuilder(camera)
                                    .setRotation(rotation)
                                    .setPreviewSize(previewWidth, previewHeight)
                                    .applyDefaultParameters()
                                    .build();
                        } catch (Throwable e) {
                            if (errorListener != null) {
                                errorListener.onError(ErrorType.CAMERA_OPEN_ERROR);
                            }
                            // Breaking here leaves previewing false, so later startPreview, flash
                            // and frame requests are not posted.
                            break;
                        }
                    }
                    // A camera error runs the full stop path, using the stopListener field as its
                    // listener.
                    camera.setErrorCallback(new Camera.ErrorCallback() {
                        @Override
                        public void onError(int error, Camera camera) {
                            stop(stopListener);
                        }
                    });
                    List<String> flashModes;
                    try {
                        previewSize = camera.getParameters().getPreviewSize();
                        flashModes = camera.getParameters().getSupportedFlashModes();
                    } catch (Exception e) {
                        if (errorListener != null) {
                            errorListener.onError(ErrorType.CAMERA_OPEN_ERROR);
                        }
                        break;
                    }
                    // The torch is reported only when both the torch and off modes exist, so the
                    // light can be switched both ways; a null mode list gives false.
                    torchSupported = flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH) && flashModes.contains(Camera.Parameters.FLASH_MODE_OFF);
                    previewing = true;

                    PreparedListener mOnPreparedListener = (PreparedListener) msg.obj;

                    if (mOnPreparedListener != null) {
                        mOnPreparedListener.onPrepared(camera);
                    }
                    break;
                }
                case MessageType.MSG_REQUEST_PREVIEW_FRAME: {
                    if (previewing) {
                        // One-shot, so the callback gets only the next frame and each focus cycle
                        // yields at most one frame. A null previewCallback, as after stop, asks
                        // for none.
                        camera.setOneShotPreviewCallback(previewCallback);
                    }
                    break;
                }
                case MessageType.MSG_SET_FLASHLIGHT: {
                    if (previewing) {
                        try {
                            // The value was boxed when setFlashEnabled posted it and is unboxed
                            // here.
                            boolean openFlashLight = ((boolean) msg.obj);
                            camera = new CameraBuilder(camera)
                                    .setFlashLight(openFlashLight)
                                    .build();
                        } catch (Exception e) {
                            if (errorListener != null) {
                                errorListener.onError(ErrorType.CAMERA_FLASHLIGHT_ERROR);
                            }
                        }
                    }
                    break;
                }
                case MessageType.MSG_START_AUTO_FOCUS: {
                    if (previewing) {
                        try {
                            // Removing queued focus messages first keeps a single loop alive if
                            // this case is reached again, for example after a second startPreview.
                            removeMessages(MessageType.MSG_START_AUTO_FOCUS);
                            camera.autoFocus(autoFocusCallback);
                        } catch (Throwable e) {// 对焦调用失败时30毫秒后请求预览帧
                            removeMessages(MessageType.MSG_REQUEST_PREVIEW_FRAME);
                            sendMessageDelayed(obtainMessage(MessageType.MSG_REQUEST_PREVIEW_FRAME), 30);
                        }
                        // Reposted whether or not autoFocus threw, so focus repeats until stop
                        // removes it or previewing turns false. Example: preview starts at 0 ms,
                        // focus runs at 0, 1500 and 3000 ms, and each finished focus requests a
                        // frame about 10 ms later.
                        sendEmptyMessageDelayed(MessageType.MSG_START_AUTO_FOCUS, 1500);
                    }
                    break;
                }
                case MessageType.MSG_STOP: {
                    // Clears queued work again on this thread, because messages may have been
                    // posted between stop() and this message.
                    removePendingMessages();
                    previewing = false;
                    torchSupported = false;
                    // Each teardown call has its own try block, so a failure in one still lets the
                    // rest run and release is reached.
                    if (camera != null) {
                        try {
                            camera.stopPreview();
                            camera.setPreviewDisplay(null);
                        } catch (Exception e) {
                        }
                        try {
                            camera.setOneShotPreviewCallback(null);
                        } catch (Exception e) {
                        }
                        try {
                            camera.setErrorCallback(null);
                        } catch (Exception e) {
                        }
                        try {
                            camera.stopSmoothZoom();
                        } catch (Exception e) {
                        }
                        try {
                            camera.setPreviewCallback(null);
                            camera.release();
                        } catch (Exception e) {
                        }
                        // Nulling the field makes the next MSG_OPEN open a fresh camera.
                        camera = null;
                    }
                    errorListener = null;
                    // Called on the handler thread after the camera has been released, then
                    // cleared.
                    stopListener = (StopListener) msg.obj;
                    if (stopListener != null) {
                        stopListener.onStopped();
                        stopListener = null;
                    }
                    break;
                }
                case MessageType.MSG_START_PREVIEW: {
                    if (previewing) {
                        try {
                            camera.startPreview();
                        } catch (Exception e) {
                            if (errorListener != null) {
                                errorListener.onError(ErrorType.CAMERA_START_PREVIEW_ERROR);
                            }
                        }
                        // The start listener and the focus loop run even when startPreview threw,
                        // after the error has been reported.
                        if (previewStartListener != null) {
                            previewStartListener.onPreviewStarted(camera);
                        }
                        sendEmptyMessage(MessageType.MSG_START_AUTO_FOCUS);
                    }
                    break;
                }
            }
        }

        /**
         * MSG_OPEN and MSG_STOP are not removed, so an open or stop that is already queued still
         * runs in order.
         */
        private void removePendingMessages() {
            handler.removeMessages(MessageType.MSG_START_PREVIEW);
            handler.removeMessages(MessageType.MSG_START_AUTO_FOCUS);
            handler.removeMessages(MessageType.MSG_REQUEST_PREVIEW_FRAME);
            handler.removeMessages(MessageType.MSG_SET_FLASHLIGHT);
        }
    }

    /**
     * Every completed focus, successful or not, asks for one preview frame.
     */
    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {

        @Override
        public void onAutoFocus(boolean arg0, Camera arg1) {
            requestPreviewFrame();
        }
    };

    public interface PreparedListener {
        void onPrepared(Camera camera);
    }

    /**
     * Private so the eager instance stays the only one and only one scanThread is started.
     */
    private CameraController() {
        HandlerThread thread = new HandlerThread("scanThread");
        thread.start();
        handler = new MessageHandler(thread.getLooper());
    }

    public static CameraController getInstance() {
        return instance;
    }

    /**
     * Posts MSG_OPEN with listener as msg.obj. Results and errors arrive later through that
     * listener on the handler thread.
     */
    public void open(Object listener){
        handler.obtainMessage(MessageType.MSG_OPEN, listener).sendToTarget();
    }

    public void startPreview(){
        // Checked on the caller's thread, so a call made before the open message has been handled
        // posts nothing.
        if (previewing) {
            handler.obtainMessage(MessageType.MSG_START_PREVIEW).sendToTarget();
        }
    }

    /**
     * Queued work is also removed from the caller's thread, so it cannot run before the stop
     * message. The frame callback and start listener are cleared here too, so one set after this
     * call is kept for the next open.
     */
    public void stop(StopListener stopListener) {
        handler.removePendingMessages();
        previewCallback = null;
        previewStartListener = null;
        handler.obtainMessage(MessageType.MSG_STOP, stopListener).sendToTarget();
    }

    public void setFlashEnabled(boolean openFlashLight) {
        if (previewing) {
            handler.sendMessage(handler.obtainMessage(MessageType.MSG_SET_FLASHLIGHT, openFlashLight));
        }
    }

    public void requestPreviewFrame() {
        if (previewing) {
            // Removing any queued request before posting a new one 10 ms out collapses bursts into
            // one. Example: three calls within 5 ms leave a single frame request.
            handler.removeMessages(MessageType.MSG_REQUEST_PREVIEW_FRAME);
            handler.sendMessageDelayed(handler.obtainMessage(MessageType.MSG_REQUEST_PREVIEW_FRAME), 10);
        }
    }

    public void setPreviewCallback(Camera.PreviewCallback mPreviewCallback) {
        previewCallback = mPreviewCallback;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
    }

    /**
     * Null until the first successful open.
     */
    public Camera.Size getPreviewSize2() {
        return previewSize;
    }

    /**
     * False before open and after stop.
     */
    public boolean isTorchSupported() {
        return torchSupported;
    }

    public void setPreviewStartListener(PreviewStartListener previewStartListener) {
        this.previewStartListener = previewStartListener;
    }

    public interface StopListener {
        void onStopped();
    }

    public interface PreviewStartListener {
        void onPreviewStarted(Camera camera);
    }

    public interface ErrorListener {
        void onError(int errorType);
    }
}
