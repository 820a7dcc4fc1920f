/*
 * Static Java front end to a native face library, which is loaded once when the class initializes:
 * it forwards detection, recognition, face-mask and authorization calls to native methods.
 * Authorization runs through VxProtoEcho. VxProtoEcho reports its result to a private FaceApi
 * observer, and FaceApi relays it to the one static callback stored by qhFaceAuthorize. Detection
 * and mask work each have an init and a destroy entry point around native setup and teardown.
 * Camera frames come in as NV21 bytes, and images as Android Bitmap objects.
 */
package com.qihoo.faceapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.qihoo.faceapi.util.FaceAuthorizeError;
import com.qihoo.faceapi.util.QhBuildRequestInfo;
import com.qihoo.faceapi.util.QhFaceInfo;
import com.qihoo.faceapi.util.QhUtils;
import com.qihoo.faceapi.vxproto.ISetProtoEchoObserver;
import com.qihoo.faceapi.vxproto.VxProtoEcho;

import java.io.UnsupportedEncodingException;

public class QhFaceApi {
    /**
     * Orientation codes for the orientation argument of the detect, recognize and mask calls; they
     * are declared out of numeric order but run up 0, right 1, down 2, left 3.
     */
    public static final int FACE_RIGHT = 1;
    public static final int FACE_UP = 0;
    public static final int FACE_LEFT = 3;
    public static final int FACE_DOWN = 2;
    
    /**
     * Pixel format codes are distinct powers of two (1, 2, 4, 8); both YUV wrappers below pass
     * NV21.
     */
    public static final int FACE_PIXEL_FORMAT_YUV420P = 1;
    public static final int FACE_PIXEL_FORMAT_YUVI420 = 2;
    public static final int FACE_PIXEL_FORMAT_NV21 = 4;
    public static final int FACE_PIXEL_FORMAT_RGBA8888 = 8;
    
    /**
     * Resize codes are indexes 0 to 4, not pixel sizes, so RESIZE_320 is passed as 1.
     */
    public static final int RESIZE_160 = 0;
    public static final int RESIZE_320 = 1;
    public static final int RESIZE_480 = 2;
    public static final int RESIZE_640 = 3;
    public static final int RESIZE_1280 = 4;

    public static boolean bUseAlignment = true;
    /**
     * One callback is shared by all authorizations, so a second qhFaceAuthorize call replaces it
     * and an earlier request still in flight reports to the newer callback.
     */
    private static IQhFaceAuthorizeCallback sCallback;

    static {
        // Runs when the class is first used, so the native methods are bound before any static
        // call; if the library cannot be loaded, class initialization fails with an error.
        System.loadLibrary("qhfacesdk");
    }
    
    public static void qhFaceAuthorize(Context context, IQhFaceAuthorizeCallback callback,
                                       String ak, String timeStamp, String random, String sign) {
        // The callback must be stored before the request starts, because FaceApi reads sCallback.
        // The result may arrive on this thread (no network, native build failure) or later from
        // the network thread.
        sCallback = callback;
        // FaceApi is a non-static inner class, so a throwaway outer instance is needed to create
        // it.
        VxProtoEcho handle = new VxProtoEcho(context, (new QhFaceApi()).new FaceApi(), ak, timeStamp, random, sign);
        try {
            handle.doAuthorize();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Turns the checked encoding exception into error code -101, so the caller still gets
            // a callback.
            sCallback.onFaceAuthorizeCallback(FaceAuthorizeError.UNSUPPORTEDENCODE);
        }
    }

    public static int qhFaceDetectInit(String dataPath, int maxFaceNum) {
        return qhFaceDetectInit(dataPath, maxFaceNum, true);
    }
    
    public static int qhFaceDetectInit(String dataPath, int maxFaceNum, boolean postAttr) {
        return faceDetectInit(dataPath, maxFaceNum, postAttr);
    }
    
    public static void qhFaceDetectDestroy() {
        faceDetectDestroy();
    }
    
    /**
     * Detects on an NV21 frame at its own size; the overload below also takes a RESIZE_* code and
     * calls faceDetectData2 instead.
     */
    public static QhFaceInfo[] faceDetectYUV(byte[] data, int width, int height, int orientation) {
        int pixelFormat = FACE_PIXEL_FORMAT_NV21;
        return faceDetectData(data, width, height, orientation, pixelFormat);
    }
    
    public static QhFaceInfo[] faceDetectYUV(byte[] data, int resize, int width, int height, int orientation) {
        int pixelFormat = FACE_PIXEL_FORMAT_NV21;
        return faceDetectData2(data, resize, width, height, orientation, pixelFormat);
    }
    
    public static float[][] faceRecogYUV(byte[] data, int width, int height, int orientation,
                                         int faceNum, float[][] pointsArray, Context ctx) {
        // The NV21 frame is converted to an RGBA bitmap first, and recognition then always runs at
        // RESIZE_320.
        Bitmap bitmap = QhUtils.NV21ToRGBABitmap(data, width, height, ctx);
        return faceRecogBitmap2(bitmap, RESIZE_320, orientation, faceNum, pointsArray);
    }

    public static int qhFaceMaskInit(int width, int height, boolean bUseQihoo) {
        // The boolean becomes the native int flag, 1 or 0.
        return setMaskList(width, height, bUseQihoo ? 1 : 0);
    }

    public static Bitmap qhGetFaceMaskBitmap(String ImgPath, String dataPath, PointF[] pointArray,
                                             int orientation, int idx, Bitmap originBitmap) {
        // An empty point array returns null before any native work, and so does a null
        // originBitmap below.
        if (pointArray.length <= 0){
            return null;
        }
        if (originBitmap != null){
            // Points are flattened into interleaved x,y floats, e.g. (1,2),(3,4) becomes
            // [1,2,3,4], and the point count is passed separately as array_size.
            float floatArray[] =  new float[pointArray.length * 2];
            for (int i = 0 ; i < pointArray.length;i++){
                floatArray[i * 2] = pointArray[i].x;
                floatArray[i * 2 + 1] = pointArray[i].y;
            }
            getFaceMask(originBitmap, ImgPath, dataPath,
                        floatArray, pointArray.length, orientation, idx);
            // Returns the caller's own bitmap object, not a new one; getFaceMask's int result is
            // dropped here.
            return originBitmap;
        }
        return null;
    }

    public static void qhFaceMaskDestroy() {
        faceMaskDestroy();
    }
    
    /**
     * Bridges the observer interface to the static callback, and each result VxProtoEcho reports,
     * success or error, passes through setProtoEcho.
     */
    private class FaceApi implements ISetProtoEchoObserver {
        public void setProtoEcho(int result) {
            sCallback.onFaceAuthorizeCallback(result);
        }
    }

    // JNI methods

    public static native String getVersion();
    public static native void setLogable(boolean enabled);
    /**
     * The native halves of authorization used by VxProtoEcho: one turns the request JSON into
     * bytes plus an error code, the other parses the decoded reply against the request timestamp.
     */
    public static native QhBuildRequestInfo qhVxBuildRequest(String jsonReqData);
    public static native int qhVxParseResponse(byte[] responseData, long currentTime);
    public static native boolean isAuthorizeSuccess();
    
    private static native int faceDetectInit(String dataPath, int maxFaceNum, boolean postAttr);
    private static native void faceDetectDestroy();
    public static native QhFaceInfo[] faceDetectData(byte[] data, int width, int height, int orientation, int pixelFormat);
    public static native QhFaceInfo[] faceDetectData2(byte[] data, int resize, int width, int height, int orientation, int pixelFormat);
    public static native QhFaceInfo[] faceDetectBitmap(Bitmap bitmap, int resize, int orientation);
    public static native float[] faceRecogBitmap(Bitmap bitmap, int resize, int orientation);
    private static native int getFaceMask(Bitmap bitmap, String ImgPath, String dataPath, float[] pointArray,
                                          int array_size, int orientation, int idx);
    public static native boolean faceRecogVerify(float[] f1, float[] f2);

    private static native void faceMaskDestroy();

    public static native float[][] faceRecogBitmap2(Bitmap bitmap, int resize, int orientation, int faceNum, float[][] pointsArray);

    private static native int setMaskList(int orient, int width,int useQh);
}
