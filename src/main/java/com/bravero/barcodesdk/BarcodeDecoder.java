package com.bravero.barcodesdk;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.qihoo360.barcode.libs.BarcodeInfo;

import java.util.EnumMap;
import java.util.Map;

/**
 * Reads the code (QR or a bar code) in a camera frame or a picture. Decoding runs on the caller's
 * thread; null means no code was found.
 */
public class BarcodeDecoder {
    /** Where a result came from: a picked picture. */
    public static final int TYPE_IMAGE = 2;
    /** Where a result came from: a camera frame. */
    public static final int TYPE_CAMERA = 4;

    public interface DecodeResultListener {
        void onDecodeResult(int type, BarcodeInfo result);
    }

    private static final Map<DecodeHintType, Object> HINTS = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);

    static {
        HINTS.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        HINTS.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    /** Decodes a camera preview frame in NV21 (its luminance plane comes first). */
    public static BarcodeInfo decodeFrame(byte[] nv21, int width, int height) {
        if (nv21 == null || width <= 0 || height <= 0 || nv21.length < width * height) {
            return null;
        }
        return decode(new PlanarYUVLuminanceSource(nv21, width, height, 0, 0, width, height, false));
    }

    /** Decodes a picture. */
    public static BarcodeInfo decodeBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return decode(new RGBLuminanceSource(width, height, pixels));
    }

    private static BarcodeInfo decode(LuminanceSource source) {
        MultiFormatReader reader = new MultiFormatReader();
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), HINTS);
            return new BarcodeInfo(result.getText());
        } catch (NotFoundException e) {
            return null;
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
