package common.utils.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.stubserver.BackendServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import common.utils.cache.AppConfigStore;
import common.utils.cache.PreferenceCache;
import common.utils.model.news.Config;
import common.utils.model.news.ConfigPops;
import common.utils.net.endpoints.BaseEndpoint;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The config fetch of the start (ConfigManager.fetchConfig) against the backend stand-in: what the
 * server sends ends up in AppConfigStore, where the splash, the tabs and the pops read it.
 */
@RunWith(RobolectricTestRunner.class)
// Its own sandbox (instrumentedPackages makes one): the fetch connects the app-wide chat socket,
// which stays connecting to this machine's address and must not be the one other tests connect.
@org.robolectric.annotation.Config(application = Application.class, instrumentedPackages = "common.utils.location")
// The pop test runs first: the stores write in the background, and the fetch's writes must not land
// while it runs.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ConfigManagerTest {

    @Test
    public void fetchedConfigIsStoredForTheStart() throws Exception {
        BackendServer server = BackendServer.start();
        ActivityTracker.register(RuntimeEnvironment.getApplication());

        AtomicReference<Config> fetched = new AtomicReference<>();
        ConfigManager.getInstance().fetchConfig(fetched::set);
        long end = System.currentTimeMillis() + 10000;
        while (fetched.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("the config arrives", fetched.get());

        JsonObject served = get(server.baseUrl() + "api/config").getAsJsonObject("data");
        Config config = new Gson().fromJson(served, Config.class);
        assertEquals(config.getWs_ssl_url(), AppConfigStore.getWebSocketUrl());
        if (config.getBottom_tabs() != null && !config.getBottom_tabs().isEmpty()) {
            assertEquals(new Gson().toJson(config.getBottom_tabs()), AppConfigStore.getBottomTabs());
        }
        if (config.getPops() != null && config.getPops().getKaiping() != null && !config.getPops().getKaiping().isEmpty()) {
            assertEquals(new Gson().toJson(config.getPops().getKaiping()), AppConfigStore.getKaipingConfig());
        } else {
            assertEquals("", AppConfigStore.getKaipingConfig());
        }
    }

    @Test
    public void fetchThatFailsStillConnectsTheChatSocket() throws Exception {
        ActivityTracker.register(RuntimeEnvironment.getApplication());
        String server = System.getProperty(BaseEndpoint.SERVER_SETTING);
        // nothing listens on port 1: the config request fails
        System.setProperty(BaseEndpoint.SERVER_SETTING, "http://127.0.0.1:1/");
        try {
            ConfigManager.getInstance().fetchConfig(null);
            long end = System.currentTimeMillis() + 10000;
            while (AppConfigStore.getWebSocketUrl().isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } finally {
            if (server == null) {
                System.clearProperty(BaseEndpoint.SERVER_SETTING);
            } else {
                System.setProperty(BaseEndpoint.SERVER_SETTING, server);
            }
        }
        assertNotEquals("the stored or fallback URL is applied", "", AppConfigStore.getWebSocketUrl());
    }

    private static JsonObject get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return new JsonParser().parse(scanner.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    @Test
    public void aPopShownAgainIsCountedOnItsOneCacheEntry() throws Exception {
        ActivityTracker.register(RuntimeEnvironment.getApplication());
        String json = "{\"pops_id\":\"tp1\",\"place\":\"1\",\"times\":3,\"day\":1,"
                + "\"start_date\":0,\"end_date\":2000000000,\"start_time\":0,\"end_time\":2000000000}";
        AppConfigStore.setTanpingConfig("[" + json + "]");

        for (int shown = 1; shown <= 2; shown++) {
            ConfigPops pop = ConfigManager.getPopForPlace("1");
            // as MainActivity records a shown pop
            pop.setCount(pop.getCount() + 1);
            pop.setShow_time((int) (System.currentTimeMillis() / 1000));
            ConfigManager.addPopToCache(pop);
            assertEquals(1, ConfigManager.getCachedPops().size());
            assertEquals(shown, settledCount(shown));
        }
    }

    @Test
    public void aRemovedValueReadsAsMissingBeforeItsRemovalIsStored() throws Exception {
        ActivityTracker.register(RuntimeEnvironment.getApplication());
        AppConfigStore.getStore().putString("removed_entry", "old");

        // The stores write one at a time, in order: a write whose listener waits holds back the
        // writes queued after it, as a busy disk does.
        CountDownLatch holding = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        new net.grandcentrix.tray.TrayPreferences(RuntimeEnvironment.getApplication(), "held", 1)
                .registerOnTrayPreferenceChangeListener(items -> {
                    holding.countDown();
                    try {
                        release.await(10, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                });
        new PreferenceCache(RuntimeEnvironment.getApplication(), "held", 1).putString("held", "1");
        assertTrue(holding.await(10, TimeUnit.SECONDS));
        try {
            AppConfigStore.getStore().removeString("removed_entry");
            assertEquals("missing", AppConfigStore.getStore().getString("removed_entry", "missing"));
        } finally {
            release.countDown();
        }
    }

    /**
     * The store writes in the background and syncs its memory with what it stored, so a value just
     * put can read older for a moment: wait until the cached pop's count is the expected one and
     * the store holds it, as a device's next show comes after the last one's write has landed.
     */
    private static int settledCount(int expected) throws InterruptedException {
        net.grandcentrix.tray.TrayPreferences stored = new net.grandcentrix.tray.TrayPreferences(RuntimeEnvironment.getApplication(), "app_config", 1);
        long end = System.currentTimeMillis() + 5000;
        int count = ConfigManager.getCachedPops().get(0).getCount();
        while ((count != expected || !AppConfigStore.getTanpingConfigOld().equals(stored.getString("tanping_config_old", "")))
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            count = ConfigManager.getCachedPops().get(0).getCount();
        }
        return count;
    }
}
