package com.bravero.host.btime.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.start.AppRunner;
import com.bravero.start.Device;

import common.utils.cache.AppConfigStore;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job host 5: PushDialogActivity asks to turn notifications on and opens the settings. */
@RunWith(AppRunner.class)
public class PushDialogActivityTest {
    @Test
    public void openPushOpensTheSettingsAndCloses() throws Exception {
        Device device = new Device(System.out);
        device.step("start " + PushDialogActivity.class.getName());
        assertEquals(PushDialogActivity.class, device.current().getClass());
        assertEquals(BTimeUtils.AppInfo.getVersionCode(), AppConfigStore.getShowPushDialogVersionCode());

        device.step("click open_push");
        assertNotEquals(PushDialogActivity.class, device.current() == null ? null : device.current().getClass());
    }
}
