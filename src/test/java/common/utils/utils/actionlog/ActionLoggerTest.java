package common.utils.utils.actionlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.util.Pair;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.hitlog.HitLog;
import com.bravero.stubserver.BackendServer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.stat.StatBatcher;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Analytics and action logging reaching the backend stand-in: a click on a news item logs its
 * detail view to the action log (LogApi), and stats go up in batches (StatBatcher).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActionLoggerTest {

    @Test
    public void clickOnANewsItemReachesTheActionLog() throws Exception {
        BackendServer server = BackendServer.start();
        ActivityTracker.register(RuntimeEnvironment.getApplication());
        // as the start (AsyncInitAction) sets up the hit log
        HitLog.getInstance(RuntimeEnvironment.getApplication()).setUrl("https://collector.example/api/weblog");
        RefactorNewsItemModel item = new Gson().fromJson(
                "{\"gid\":\"click-g1\",\"s_log\":\"{\\\"cid\\\":\\\"c1\\\"}\",\"pdlog\":\"{\\\"gid\\\":\\\"click-g1\\\",\\\"cid\\\":\\\"c1\\\"}\"}",
                RefactorNewsItemModel.class);

        item.onItemCLicked();

        JsonObject logged = waitForAction(server, "click-g1");
        assertEquals("detailPageShow", logged.get("action").getAsString());
        assertEquals("c1", logged.get("cid").getAsString());
    }

    @Test
    public void statsGoUpInBatchesGroupedByType() throws Exception {
        BackendServer server = BackendServer.start();
        ActivityTracker.register(RuntimeEnvironment.getApplication());
        int before = list(server, "api/stats/list").size();

        // a burst, as when a list's images load at once
        for (int i = 0; i < 200; i++) {
            StatBatcher.addLog(new Pair<>(i % 2 == 0 ? "imgload" : "DATA_REPORT", new JSONObject().put("n", i)));
        }

        long end = System.currentTimeMillis() + 10000;
        JsonArray stats = list(server, "api/stats/list");
        while (stats.size() < before + 200 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            stats = list(server, "api/stats/list");
        }
        assertEquals(before + 200, stats.size());
        JsonObject first = stats.get(before).getAsJsonObject();
        assertTrue(first.get("type").getAsString().equals("imgload") || first.get("type").getAsString().equals("DATA_REPORT"));
    }

    private static JsonObject waitForAction(BackendServer server, String gid) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            for (JsonElement action : list(server, "action/api/log/list")) {
                JsonObject object = action.getAsJsonObject();
                if (object.has("gid") && gid.equals(object.get("gid").getAsString())) {
                    return object;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no action log for " + gid);
    }

    private static JsonArray list(BackendServer server, String path) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + path).openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return new JsonParser().parse(scanner.useDelimiter("\\A").next()).getAsJsonObject().getAsJsonArray("data");
        }
    }
}
