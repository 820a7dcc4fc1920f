package com.bravero.barcodesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.hardware.Camera;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.qihoo360.barcode.libs.BarcodeInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The scan view opens the back camera, starts its preview and reads a QR code from a preview frame. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BarcodeScanViewTest {
    private final List<Integer> types = new ArrayList<>();
    private final List<BarcodeInfo> results = new ArrayList<>();
    private final AtomicReference<Camera> previewing = new AtomicReference<>();
    private BarcodeScanView scanView;
    private boolean prepared;

    @Before
    public void setUp() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        scanView = new BarcodeScanView(activity);
        scanView.setAutoPrepareMode(false);
        scanView.setOnPreparedListener(view -> prepared = true);
        scanView.setDecodeResultListener((type, result) -> {
            types.add(type);
            results.add(result);
        });
        CameraController.getInstance().setPreviewStartListener(previewing::set);
    }

    @After
    public void tearDown() {
        scanView.release();
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void readsTheCodeInAPreviewFrame() throws Exception {
        scanView.prepare();
        waitFor(() -> prepared && previewing.get() != null);
        assertTrue(shadowOf(previewing.get()).isPreviewing());

        scanView.setDecoderType(2);
        scanView.startDecode();
        Camera.Size size = CameraController.getInstance().getPreviewSize2();
        assertNotNull(size);

        // A frame without a code gives no result; the screen then asks for the next frame.
        waitForFrameRequest();
        shadowOf(previewing.get()).invokePreviewCallback(blankFrame(size.width, size.height));
        waitFor(() -> results.size() == 1);
        assertEquals(Integer.valueOf(BarcodeDecoder.TYPE_CAMERA), types.get(0));
        assertNull(results.get(0));

        scanView.requestDecode();
        waitForFrameRequest();
        shadowOf(previewing.get()).invokePreviewCallback(qrFrame("btime://v1/goto/living_room?id=42", size.width, size.height));
        waitFor(() -> results.size() == 2);
        assertEquals("btime://v1/goto/living_room?id=42", results.get(1).a());
    }

    @Test
    public void aStartListenerSetRightAfterAStopHearsTheNextPreview() throws Exception {
        // the camera thread is still starting the first preview when the view stops and opens again
        CountDownLatch reopened = new CountDownLatch(1);
        CameraController.getInstance().setPreviewStartListener(camera -> {
            previewing.set(camera);
            try {
                reopened.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        });
        scanView.prepare();
        waitFor(() -> prepared && previewing.get() != null);

        AtomicReference<Camera> again = new AtomicReference<>();
        scanView.stop();
        CameraController.getInstance().setPreviewStartListener(again::set);
        prepared = false;
        scanView.prepare();
        reopened.countDown();
        waitFor(() -> prepared && again.get() != null);
        assertTrue(shadowOf(again.get()).isPreviewing());
    }

    private static byte[] blankFrame(int width, int height) {
        byte[] nv21 = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 0x80);
        return nv21;
    }

    private static byte[] qrFrame(String text, int width, int height) throws Exception {
        int side = Math.min(width, height) * 3 / 4;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] nv21 = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 0x80);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = x >= left && x < left + side && y >= top && y < top + side && matrix.get(x - left, y - top);
                nv21[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return nv21;
    }

    /** The camera thread sets the one-shot frame callback 10 ms (of the looper clock) after a request. */
    private static void waitForFrameRequest() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        Thread.sleep(200);
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
