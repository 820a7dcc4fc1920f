package com.bravero.hitlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bravero.start.Device;
import com.bravero.stubserver.BackendServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** Action logs reach the collector (the backend stand-in); one made offline is kept and sent with the next. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HitLogTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        HitLog.getInstance(app).setUrl("https://collector.example/api/weblog").setDebug(true);
    }

    private JSONArray collected(String action) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "api/weblog?action=" + action).openConnection();
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return new JSONObject(scanner.useDelimiter("\\A").next()).getJSONArray("data");
        }
    }

    private JSONArray waitFor(String action, int count) throws Exception {
        JSONArray events = collected(action);
        for (int i = 0; i < 1000 && events.length() < count; i++) {
            Thread.sleep(20);
            events = collected(action);
        }
        return events;
    }

    @Test
    public void anActionLogIsUploadedWithTheCommonFields() throws Exception {
        JSONObject params = new JSONObject();
        params.put("gid", "n42");
        HitLog.logAction("news_click", params);

        JSONArray events = waitFor("news_click", 1);
        assertEquals(1, events.length());
        JSONObject event = events.getJSONObject(0);
        assertEquals("n42", event.getString("gid"));
        assertEquals("Android", event.getString("os_type"));
        assertTrue(event.has("dev_id"));
    }

    @Test
    public void aLogMadeOfflineIsSentWithTheNextOne() throws Exception {
        Device device = new Device(System.out);
        device.network("none");
        HitLog.logAction("offline_click", null);
        java.io.File kept = new java.io.File(MaterialListLoader.logDir + "logs.txt");
        for (int i = 0; i < 1000 && !(kept.exists() && new String(java.nio.file.Files.readAllBytes(kept.toPath()), "UTF-8").contains("offline_click")); i++) {
            Thread.sleep(20);
        }
        assertEquals(0, collected("offline_click").length());

        device.network("mobile");
        HitLog.logAction("online_click", null);

        assertEquals(1, waitFor("online_click", 1).length());
        assertEquals(1, waitFor("offline_click", 1).length());
    }
}
