package common.utils.activity.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.barcodesdk.CollapsibleView;
import com.bravero.base_utilities.ActivityTracker;
import com.bravero.hitlog.HitLog;
import com.bravero.logger.Logger2;
import com.bravero.router.UrlOpener;
import com.bravero.start.Device;
import com.bravero.stubserver.BackendServer;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.luck.picture.lib.PictureSelectorActivity;

import common.utils.CommonWebViewActivity;

import common.utils.config.AppConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * The scan screen acts on the code it reads (here from a picked picture of a QR code): text is
 * shown in TextScanResultActivity, a btime link is opened, and a web-login code is confirmed with
 * the backend for the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BarcodeScanActivityTest {
    private BackendServer server;
    private Application app;
    private Device device;
    private BarcodeScanActivity screen;

    @Before
    public void setUp() {
        server = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        // What the application's start does for these screens: the tracker, the router, the logs.
        ActivityTracker.register(app);
        UrlOpener.init(app);
        Logger2.init("newsapp").setLogLevel(1).setMaxFiles(4).init(AppConfig.rootDirName);
        HitLog.getInstance(app).setUrl(server.baseUrl() + "api/weblog");
        device = new Device(System.out);
        device.allowPermissions();
        device.startByClassName(BarcodeScanActivity.class.getName());
        screen = (BarcodeScanActivity) device.current();
        // the camera prepared, the shutter unfolds: from then on the album entry opens the gallery
        for (int i = 0; i < 200 && screen.unfoldableView.getState() != CollapsibleView.State.UNFOLDED; i++) {
            device.pass(50);
        }
    }

    @After
    public void tearDown() {
        UserSession.setCurrentUser(null, false);
        System.clearProperty(PictureSelectorActivity.SETTING);
    }

    /** A picture of a QR code holding the text in the device's gallery, picked with the screen's album entry. */
    private void scan(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        File gallery = new File(app.getCacheDir(), "gallery");
        gallery.mkdirs();
        File picture = new File(gallery, "code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty(PictureSelectorActivity.SETTING, gallery.getPath());
        device.step("click tv_album");
    }

    /** The intent of the screen the scan opened over the scan screen, once it shows. */
    private Intent nextStarted() {
        for (int i = 0; i < 300 && device.current() == screen; i++) {
            device.pass(50);
        }
        return device.current() == screen ? null : device.current().getIntent();
    }

    @Test
    public void textIsShownInTheTextResultScreen() throws Exception {
        scan("hello from a code");

        Intent started = nextStarted();
        assertNotNull(started);
        assertEquals(TextScanResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("hello from a code", started.getStringExtra("ScanText"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anAppLinkIsOpened() throws Exception {
        scan("btime://v1/goto/webview?url=https%3A%2F%2Fh5.newsportal.example%2Fevent");

        Intent started = nextStarted();
        assertNotNull(started);
        assertEquals(CommonWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://h5.newsportal.example/event", started.getStringExtra("url"));
    }

    @Test
    public void aWebLoginCodeIsConfirmedForTheSignedInUser() throws Exception {
        UserSession.setCurrentUser(new Gson().fromJson("{\"sid\":\"sid-7\",\"real_uid\":\"u7\"}", User.class), false);
        scan("exampleapp://v1/login/qrcode_login?encryption=enc-7");

        for (int i = 0; i < 1500 && !"绑定成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "qrcode/status?sid=sid-7").openConnection();
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            assertTrue(new JSONObject(scanner.useDelimiter("\\A").next()).getJSONObject("data").getBoolean("login"));
        }
    }
}
