package com.bravero.host.btime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravero.common.push.PushHelper;
import com.bravero.host.btime.push.PushReceiver;
import com.bravero.start.AppRunner;
import com.bravero.start.Device;

import common.utils.cache.AppConfigStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import rx.schedulers.Schedulers;

/** Job host 1: the cold start's init steps, with the config fetched from the backend stand-in. */
@RunWith(AppRunner.class)
public class ContentApplicationTest {
    @Test
    public void coldStartRunsTheInitStepsAndFetchesTheConfig() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ContentApplication);
        // main-process steps ran in onCreate
        assertEquals("_", AppConfigStore.getLocalCity());

        // the io scheduler runs on SchedulerConfig's pool
        AtomicReference<String> thread = new AtomicReference<>();
        Schedulers.io().createWorker().schedule(() -> thread.set(Thread.currentThread().getName()));
        Device device = new Device(System.out);
        long end = System.currentTimeMillis() + 30000;
        while ((thread.get() == null || !(PushHelper.parser instanceof PushReceiver) || AppConfigStore.getBottomTabs() == null
                || !AppConfigStore.getKaipingConfig().contains("kp1")) && System.currentTimeMillis() < end) {
            device.pass(50);
        }
        assertTrue(thread.get(), thread.get().startsWith("IOSchedulersThread"));

        // the async init: push parser set, then the config from the backend stored
        assertTrue(PushHelper.parser instanceof PushReceiver);
        assertTrue(AppConfigStore.getBottomTabs(), AppConfigStore.getBottomTabs().contains("BTV"));
        assertTrue(AppConfigStore.getKaipingConfig().contains("kp1"));
    }
}
