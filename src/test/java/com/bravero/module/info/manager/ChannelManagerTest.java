package com.bravero.module.info.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.module.info.model.ChannelModel;
import com.bravero.stubserver.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab's channels (job info 8): loaded from the backend, and an order changed in the
 * channel editor is sent back, so the next load has it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelManagerTest {

    @Before
    public void setUp() {
        BackendServer.start();
        ActivityTracker.register(RuntimeEnvironment.getApplication());
    }

    /** Loads the home channels as the home tab does and waits for the answer. */
    private static void loadChannels() throws InterruptedException {
        final boolean[] done = {false, false};
        ChannelManager.loadChannels(() -> done[0] = true, () -> done[1] = true);
        for (int i = 0; i < 500 && !done[0] && !done[1]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the channels loaded", done[0]);
    }

    private static List<String> names(List<ChannelModel> channels) {
        List<String> names = new ArrayList<>();
        for (ChannelModel channel : channels) {
            names.add(channel.getCname());
        }
        return names;
    }

    @Test
    public void theHomeChannelsComeFromTheBackendAndAMovedChannelKeepsItsPlace() throws Exception {
        loadChannels();
        List<String> loaded = names(ChannelManager.getLikeList());
        assertEquals(Arrays.asList("推荐", "北京", "视频", "科技", "财经"), loaded.subList(0, 5));

        ChannelManager.move(1, 3);
        List<String> moved = names(ChannelManager.getLikeList());
        assertEquals(Arrays.asList("推荐", "视频", "科技", "北京", "财经"), moved.subList(0, 5));

        // The order is reported in the background; the next load answers with it.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            loadChannels();
            if (names(ChannelManager.getLikeList()).equals(moved)) {
                break;
            }
        }
        assertEquals(moved, names(ChannelManager.getLikeList()));
    }
}
