package common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.ActivityTracker;
import com.bravero.bjtime.R;
import com.bravero.hitlog.HitLog;
import com.bravero.logger.Logger2;
import com.bravero.router.UrlOpener;
import com.bravero.start.Device;
import com.bravero.stubserver.BackendServer;
import com.google.gson.Gson;

import common.service_interface.NewsReadManager;
import common.service_interface.NewsReadManager.NewsReadListener;
import common.utils.browser.wrapper.SimpleWebViewWrapper;
import common.utils.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The web container: it loads the URL it is opened with, pages talk to it through its JS
 * interfaces, and the btime://v1 links a page opens run their handlers (whose answer runs in the
 * page): toast, message box, network status, location, points, poster and share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonWebViewActivityTest {
    private static final String PAGE = "https://h5.newsportal.example/mission/index.html";

    /** The screen marks the page read through info's news-read service; this one keeps the ids. */
    public static class ReadMarks implements NewsReadManager {
        static final List<String> read = new ArrayList<>();

        @Override
        public void setNewsRead(String id) {
            read.add(id);
        }

        @Override
        public void add(NewsReadListener listener) {
        }

        @Override
        public void remove(NewsReadListener listener) {
        }
    }

    private ActivityController<CommonWebViewActivity> controller;
    private CommonWebViewActivity activity;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        BackendServer server = BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // What the application's start does for this screen: the tracker, the router, the logs.
        ActivityTracker.register(app);
        UrlOpener.init(app);
        if (!serviceIsBuilt("info/news_read")) {
            routedServices().put("info/news_read", ReadMarks.class.getName());
        }
        Logger2.init("newsapp").setLogLevel(1).setMaxFiles(4).init(AppConfig.rootDirName);
        HitLog.getInstance(app).setUrl(server.baseUrl() + "api/weblog");

        CommonWebViewActivity.open(app, PAGE);
        Intent opened = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(CommonWebViewActivity.class, opened).setup();
        activity = controller.get();
        webView = ((SimpleWebViewWrapper) activity.findViewById(R.id.webView)).getWebView();
    }

    /** The router's table of services (module/name to class name). */
    @SuppressWarnings("unchecked")
    private static Map<String, String> routedServices() throws Exception {
        Field services = Class.forName("com.bravero.router.RouteTable").getDeclaredField("SERVICES");
        services.setAccessible(true);
        return (Map<String, String>) services.get(null);
    }

    /** Whether the class the router names for the service is in the build. */
    private static boolean serviceIsBuilt(String route) throws Exception {
        try {
            Class.forName(routedServices().get(route));
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        System.clearProperty(AMapLocationClient.SETTING);
    }

    private void pageOpens(String link) {
        Device.link(webView, link);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String lastScript() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void opensTheUrlItIsGiven() {
        assertTrue(lastScript(), lastScript().startsWith(PAGE));
    }

    @Test
    public void aPageThatFailedToLoadShowsAgainWhenRetried() {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onReceivedError(webView, -6, "net::ERR_CONNECTION_REFUSED", webView.getUrl());
        View retry = ((View) webView.getParent()).findViewById(R.id.browser_error_retry);
        assertTrue(retry.isShown());

        retry.performClick();
        client.onPageStarted(webView, webView.getUrl(), null);
        assertTrue(webView.isShown());
        assertFalse(retry.isShown());
    }

    @Test
    public void aUrlMarkedForSharingShowsTheShareIcon() {
        Application app = RuntimeEnvironment.getApplication();
        CommonWebViewActivity.open(app, PAGE + "?is_share=1");
        ActivityController<CommonWebViewActivity> shared =
                Robolectric.buildActivity(CommonWebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        try {
            assertEquals(View.VISIBLE, shared.get().findViewById(R.id.iv_more).getVisibility());
        } finally {
            shared.pause().stop().destroy();
        }
    }

    @Test
    public void aPageSetsTheRightBarThroughItsJsInterface() {
        activity.OnRightBar("{\"type\":\"text\",\"title\":\"规则\",\"openUrl\":\"btime://v1/call/toast?msg=rules\"}");
        shadowOf(Looper.getMainLooper()).idle();

        TextView rightText = (TextView) activity.findViewById(R.id.tv_text);
        assertEquals(View.VISIBLE, rightText.getVisibility());
        assertEquals("规则", rightText.getText().toString());
        rightText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("rules", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aToastLinkShowsItsMessage() {
        pageOpens("btime://v1/call/toast?msg=hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMessageBoxLinkShowsADialogWithItsText() {
        pageOpens("btime://v1/call/msgbox?title=Tip&desc=Saved");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void theNetworkStatusIsAnsweredToThePagesCallback() {
        pageOpens("btime://v1/get/network_status?callback=onNet");
        assertTrue(lastScript(), lastScript().contains("onNet"));
    }

    @Test
    public void theLocationIsAnsweredToThePagesCallback() throws Exception {
        System.setProperty(AMapLocationClient.SETTING, "39.9,116.4,北京市,北京市,东城区");
        common.utils.location.LocationManager.getInstance().requestLocation(null, true);
        shadowOf(Looper.getMainLooper()).idle();

        pageOpens("btime://v1/get/location?callback=onLoc");
        assertTrue(lastScript(), lastScript().contains("onLoc") && lastScript().contains("39.9_116.4"));
    }

    @Test
    public void aMakePosterLinkAsksThePageForItsPoster() {
        pageOpens("btime://v1/goto/makeposter?from=page");
        assertEquals("javascript:makeposter()", lastScript());
    }

    @Test
    public void aPosterThePageMakesShowsFromTheScriptsThread() throws Exception {
        // A page's script calls its JS interfaces on the web view's own thread, not the main one.
        Thread script = new Thread(() -> activity.getPoster("{\"image_url\":\"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==\"}"));
        script.start();
        script.join();
        shadowOf(Looper.getMainLooper()).idle();
        boolean posterShown = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            posterShown |= dialog.isShowing() && dialog.findViewById(R.id.iv_dialog_bg) != null;
        }
        assertTrue("the poster is shown", posterShown);
    }

    @Test
    public void anAccumulatePointsLinkShowsThePointsTheBackendGave() throws Exception {
        UserSession.setCurrentUser(new Gson().fromJson("{\"sid\":\"sid-p\",\"real_uid\":\"u-p\"}", User.class), false);
        try {
            pageOpens("btime://v1/goto/accumulatepoints?form_action=read_news&formid=f1&gid=g-points&news_title=T");
            for (int i = 0; i < 1500 && ShadowToast.getLatestToast() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View toast = ShadowToast.getLatestToast().getView();
            assertEquals("阅读文章", ((TextView) toast.findViewById(R.id.tv_title)).getText().toString());
            assertTrue(((TextView) toast.findViewById(R.id.tv_integral)).getText().toString().matches("\\+[1-9][0-9]*"));
        } finally {
            UserSession.setCurrentUser(null, false);
        }
    }

    @Test
    public void aShareLinkOpensTheSharePanel() {
        pageOpens("btime://v1/goto/share?title=T&link=https%3A%2F%2Fh5.newsportal.example%2Fa&content=C");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.recyclerView_top));
    }
}
