package com.bravero.common.videosdk.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.common.videosdk.model.BT_UploadGetToken;
import com.bravero.common.videosdk.model.BT_UploadResult;
import com.bravero.logger.Logger2;
import com.bravero.stubserver.BackendServer;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A video upload through UploadManager (type 1: token, the cloud SDK's upload of the bytes, save)
 * against the backend stand-in: what the app uploaded is really stored there, the listener sees
 * the progress climb to 100 and the saved item, and a refused token ends in onError.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadManagerTest {
    private BackendServer server;

    private static final class Recorder implements UploadListener {
        final List<Float> progress = new CopyOnWriteArrayList<>();
        final AtomicReference<BT_UploadResult> result = new AtomicReference<>();
        final AtomicReference<String> error = new AtomicReference<>();
        volatile String savedName;
        volatile long savedSize;

        @Override
        public void onSuccess(String filename, long size, BT_UploadResult r) {
            savedName = filename;
            savedSize = size;
            result.set(r);
        }

        @Override
        public void onProgress(float percent) {
            progress.add(percent);
        }

        @Override
        public void onError(String errmsg, String sign, String videoName) {
            error.set(errmsg == null ? "" : errmsg);
        }

        boolean done() {
            return result.get() != null || error.get() != null;
        }
    }

    @Before
    public void setUp() {
        Logger2.init("test");
        server = BackendServer.start();
        ActivityTracker.register(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aVideoIsUploadedAndSaved() throws Exception {
        byte[] content = randomBytes(150 * 1024 + 17);
        File file = write("clip_upload.mp4", content);

        Recorder recorder = new Recorder();
        assertNotNull(UploadManager.startUpload(file.getAbsolutePath(), "mp4", "42", 1, recorder));
        waitFor(recorder::done, 20000);

        assertNull("no error: " + recorder.error.get(), recorder.error.get());
        BT_UploadResult result = recorder.result.get();
        assertNotNull(result.getId());
        // reported under the name the server gave the video
        assertNotNull(recorder.savedName);
        assertEquals(content.length, recorder.savedSize);
        // what the server keeps under the saved item's URL is the file
        assertArrayEquals(content, get(server.baseUrl() + result.getUrl()));

        assertFalse(recorder.progress.isEmpty());
        for (int i = 1; i < recorder.progress.size(); i++) {
            assertTrue("progress does not go back", recorder.progress.get(i) >= recorder.progress.get(i - 1));
        }
        assertEquals(100f, recorder.progress.get(recorder.progress.size() - 1), 0f);
    }

    @Test
    public void aRefusedTokenIsReportedAndDropped() throws Exception {
        byte[] content = randomBytes(10 * 1024);
        File file = write("clip_refused.mp4", content);
        // a token the server never gave out, cached for this file as an earlier try would leave it
        BT_UploadGetToken stale = new Gson().fromJson(
                "{\"bucket\":\"b\",\"sign\":\"not-a-token\",\"video_name\":\"video_0\"}", BT_UploadGetToken.class);
        UploadManager.tokenCache.put(file.getName(), stale);

        Recorder refused = new Recorder();
        UploadManager.startUpload(file.getAbsolutePath(), "mp4", "42", 1, refused);
        waitFor(refused::done, 20000);
        assertNotNull("the refused upload is reported", refused.error.get());
        assertNull(refused.result.get());
        waitFor(() -> !UploadManager.tokenCache.containsKey(file.getName()), 5000);
        assertFalse("the refused token is dropped", UploadManager.tokenCache.containsKey(file.getName()));

        // the next try asks for a new token and gets through
        Recorder retry = new Recorder();
        UploadManager.startUpload(file.getAbsolutePath(), "mp4", "42", 1, retry);
        waitFor(retry::done, 20000);
        assertNull(retry.error.get());
        assertArrayEquals(content, get(server.baseUrl() + retry.result.get().getUrl()));
    }

    @Test
    public void aTokenRequestThatFailsIsReported() throws Exception {
        File file = write("clip_offline.mp4", randomBytes(10 * 1024));
        // the server cannot be reached when the token is asked for
        String serverUrl = System.getProperty("bjtime.server");
        System.setProperty("bjtime.server", "http://127.0.0.1:1/");
        try {
            Recorder offline = new Recorder();
            UploadManager.startUpload(file.getAbsolutePath(), "mp4", "42", 1, offline);
            waitFor(offline::done, 10000);
            assertNotNull("the failed upload is reported", offline.error.get());
            assertNull(offline.result.get());
        } finally {
            System.setProperty("bjtime.server", serverUrl);
        }
    }

    @Test
    public void aMissingFileStartsNothing() {
        assertNull(UploadManager.startUpload("/no/such/file.mp4", "mp4", "42", 1, new Recorder()));
    }

    private static byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        new Random(n).nextBytes(b);
        return b;
    }

    private static File write(String name, byte[] content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    private static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
