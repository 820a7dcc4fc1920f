package common.utils.widget.shareWindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravero.account.user.ShareInfo;
import com.bravero.base_utilities.ActivityTracker;
import com.bravero.bjtime.R;
import com.bravero.hitlog.HitLog;
import com.bravero.logger.Logger2;
import com.bravero.router.UrlOpener;
import com.bravero.start.Clients;
import com.bravero.stubserver.BackendServer;

import common.utils.config.AppConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/**
 * A news item is shared from the share panel to each channel (WeChat, Moments, Weibo, QQ, Qzone):
 * each tap hands the item to that channel's client, tells the caller which channel it was, and
 * reports the share to the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareManagerTest {
    private static final String NEWS_URL = "https://news.newsportal.example/a/share-me";

    private BackendServer server;
    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        server = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        // What the application's start does for these screens: the tracker, the router, the logs.
        ActivityTracker.register(app);
        UrlOpener.init(app);
        Logger2.init("newsapp").setLogLevel(1).setMaxFiles(4).init(AppConfig.rootDirName);
        HitLog.getInstance(app).setUrl(server.baseUrl() + "api/weblog");
        Clients.install(app, "weibo");
        Clients.install(app, "qq");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** How often the backend has had the news item reported as shared. */
    private int reportedShares() throws Exception {
        URL count = new URL(server.baseUrl() + "api/share/count?url=" + URLEncoder.encode(NEWS_URL, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) count.openConnection();
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return new JSONObject(scanner.useDelimiter("\\A").next()).getInt("data");
        }
    }

    @Test
    public void aNewsItemIsSharedToEachChannel() throws Exception {
        ShareInfo news = new ShareInfo(NEWS_URL, "n1", "A title", "Some content", null, null, 0);
        List<String> channels = new ArrayList<>();
        ShareManager manager = new ShareManager.ShareBuilder(activity, news).setShareCallback(channels::add).build();

        List<String> startedClients = new ArrayList<>();
        for (int item = 0; item < 5; item++) {
            manager.show();
            Dialog dialog = ShadowDialog.getLatestDialog();
            RecyclerView channelRow = (RecyclerView) dialog.findViewById(R.id.recyclerView_top);
            channelRow.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
            channelRow.layout(0, 0, 1080, 400);
            channelRow.getChildAt(item).findViewById(R.id.tv_share_item).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            startedClients.add(started == null ? null
                    : started.getComponent() != null ? started.getComponent().getPackageName() : started.getPackage());
        }

        // WeChat, Moments, Weibo, QQ and Qzone, in the panel's order, by their channel codes.
        assertEquals(Arrays.asList("6", "5", "0", "7", "2"), channels);
        // Weibo gets the item in the Weibo client; QQ and Qzone in the QQ client (QQ through the
        // app's QQ proxy screen).
        assertEquals(startedClients.toString(), "com.sina.weibo", startedClients.get(2));
        assertNotNull(startedClients.get(3));
        assertEquals("com.tencent.mobileqq", startedClients.get(4));
        // Each share was reported to the backend.
        int reported = reportedShares();
        for (int i = 0; i < 1500 && reported < 5; i++) {
            Thread.sleep(10);
            reported = reportedShares();
        }
        assertEquals(5, reported);
    }
}
