package com.bravero.host.btime.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bravero.start.AppRunner;
import com.bravero.start.Device;

import common.utils.cache.AppConfigStore;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job host 2: privacy consent on the first run, then MainActivity after 2 s. */
@RunWith(AppRunner.class)
public class SplashActivityTest {
    private static final String MAIN = MainActivity.class.getName();

    @Test
    public void firstRunAsksForConsentThenGoesToMainAfterTwoSeconds() {
        // the preference store is a static kept across test classes: clear the consent an earlier class gave
        AppConfigStore.setIsFirstLaunch(-1);
        Device device = new Device(System.out);
        device.launch();
        assertNotNull(device.find("tv_agree"));
        device.pass(2500);
        assertEquals(SplashActivity.class, device.current().getClass());

        device.click("tv_agree");
        assertEquals(1, AppConfigStore.getIsFirstLaunch());
        device.pass(1000);
        assertEquals(SplashActivity.class, device.current().getClass());
        assertTrue(device.waitFor(MAIN, 5000));
    }
}
