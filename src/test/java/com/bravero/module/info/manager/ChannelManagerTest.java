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

    /** Loads until the home channels are in that order (the order is reported in the background). */
    private static void loadUntil(List<String> order) throws InterruptedException {
        for (int i = 0; i < 100 && !names(ChannelManager.getLikeList()).equals(order); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            loadChannels();
        }
    }

    @Test
    public void theHomeChannelsComeFromTheBackendAndAMovedChannelKeepsItsPlace() throws Exception {
        loadChannels();
        List<String> loaded = names(ChannelManager.getLikeList());
        assertTrue("the backend's channels: " + loaded, loaded.containsAll(Arrays.asList("推荐", "北京", "视频", "科技", "财经")));

        ChannelManager.move(1, 3);
        List<String> expected = new ArrayList<>(loaded);
        expected.add(3, expected.remove(1));
        List<String> moved = names(ChannelManager.getLikeList());
        assertEquals(expected, moved);

        // the next load answers with the new order
        loadUntil(moved);
        assertEquals(moved, names(ChannelManager.getLikeList()));

        // put it back for the tests after this one
        ChannelManager.move(3, 1);
        loadUntil(loaded);
        assertEquals(loaded, names(ChannelManager.getLikeList()));
    }
}
