package com.bravero.barcodesdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.qihoo360.barcode.libs.BarcodeInfo;

import java.io.InputStream;

/**
 * The camera side of the scan screen: it opens the camera (CameraController) and shows its preview,
 * and while decoding reads one preview frame at a time (each decode request asks for the next frame)
 * or a picked picture, reporting what it read to its DecodeResultListener. Listeners are called on
 * the main thread.
 */
public class BarcodeScanView extends FrameLayout {
    public interface OnPreparedListener {
        void onPrepared(BarcodeScanView view);
    }

    public interface OnErrorListener {
        /** 1 the camera could not be opened, 2 its torch failed, 3 its preview failed. */
        void onError(BarcodeScanView view, int type);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SurfaceView preview;
    private OnPreparedListener onPreparedListener;
    private OnErrorListener onErrorListener;
    private BarcodeDecoder.DecodeResultListener decodeResultListener;
    private DefaultScanCursorView scanCursorView;
    private boolean autoPrepareMode = true;
    private int decoderType = BarcodeDecoder.TYPE_CAMERA;
    private volatile boolean preparing;
    private volatile boolean prepared;
    private volatile boolean decoding;

    public BarcodeScanView(Context context) {
        this(context, null);
    }

    public BarcodeScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new SurfaceView(context);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setDecodeResultListener(BarcodeDecoder.DecodeResultListener listener) {
        decodeResultListener = listener;
    }

    public void setScanCursorView(DefaultScanCursorView cursorView) {
        scanCursorView = cursorView;
    }

    public void setAutoPrepareMode(boolean autoPrepare) {
        autoPrepareMode = autoPrepare;
    }

    public void setDecoderType(int type) {
        decoderType = type;
    }

    public boolean needsPrepare() {
        return !prepared && !preparing;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPrepareMode && needsPrepare()) {
            prepare();
        }
    }

    /** Opens the camera and starts its preview; OnPreparedListener hears when it is ready. */
    public void prepare() {
        if (!needsPrepare()) {
            return;
        }
        preparing = true;
        final CameraController controller = CameraController.getInstance();
        controller.setPreviewCallback(frameCallback);
        controller.open(new OpenListener());
    }

    private final class OpenListener implements CameraController.PreparedListener, CameraController.ErrorListener {
        @Override
        public void onPrepared(final Camera camera) {
            try {
                camera.setPreviewDisplay(preview.getHolder());
            } catch (Exception e) {
                onError(3);
                return;
            }
            CameraController.getInstance().startPreview();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    preparing = false;
                    prepared = true;
                    if (onPreparedListener != null) {
                        onPreparedListener.onPrepared(BarcodeScanView.this);
                    }
                }
            });
        }

        @Override
        public void onError(final int errorType) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    preparing = false;
                    if (onErrorListener != null) {
                        onErrorListener.onError(BarcodeScanView.this, errorType);
                    }
                }
            });
        }
    }

    /** Starts reading camera frames. */
    public void startDecode() {
        decoding = true;
        CameraController.getInstance().setPreviewCallback(frameCallback);
        CameraController.getInstance().requestPreviewFrame();
    }

    /** Reads the next camera frame (after a frame with no code in it). */
    public void requestDecode() {
        if (decoding) {
            CameraController.getInstance().setPreviewCallback(frameCallback);
            CameraController.getInstance().requestPreviewFrame();
        }
    }

    private final Camera.PreviewCallback frameCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (!decoding) {
                return;
            }
            Camera.Size size = CameraController.getInstance().getPreviewSize2();
            BarcodeInfo result = size == null ? null : BarcodeDecoder.decodeFrame(data, size.width, size.height);
            deliver(BarcodeDecoder.TYPE_CAMERA, result);
        }
    };

    /** Reads the code in a picture, on a worker thread. */
    public void decodeImage(final Uri image) {
        final Context context = getContext();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                BarcodeInfo result = null;
                try {
                    InputStream in = context.getContentResolver().openInputStream(image);
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        result = BarcodeDecoder.decodeBitmap(bitmap);
                    } finally {
                        if (in != null) {
                            in.close();
                        }
                    }
                } catch (Exception ignored) {
                }
                deliver(BarcodeDecoder.TYPE_IMAGE, result);
            }
        }, "barcode-image");
        worker.start();
    }

    private void deliver(final int type, final BarcodeInfo result) {
        if (result != null && type == BarcodeDecoder.TYPE_CAMERA) {
            decoding = false;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (decodeResultListener != null) {
                    decodeResultListener.onDecodeResult(type, result);
                }
            }
        });
    }

    /** Stops decoding and closes the camera. */
    public void stop() {
        decoding = false;
        preparing = false;
        prepared = false;
        CameraController.getInstance().stop(null);
    }

    public void release() {
        stop();
        onPreparedListener = null;
        onErrorListener = null;
        decodeResultListener = null;
        scanCursorView = null;
    }
}
