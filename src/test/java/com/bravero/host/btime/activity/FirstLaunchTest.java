package com.bravero.host.btime.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravero.start.AppRunner;
import com.bravero.start.Device;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** Job host 4: onboarding started by class name: pick three channels, then the push and location step. */
@RunWith(AppRunner.class)
public class FirstLaunchTest {
    @Test
    public void threeChannelsThenPermissionStepThenMain() {
        Device device = new Device(System.out);
        device.startByClassName(FirstLaunchChannelChooseActivity.class.getName());
        device.settle(2000);
        assertEquals(FirstLaunchChannelChooseActivity.class, device.current().getClass());
        assertFalse(device.find("tv_continue").isEnabled());

        List<View> channels = new ArrayList<>();
        collectChannels(device.find("rv_favourite_container"), channels);
        assertTrue("channels shown: " + channels.size(), channels.size() >= 3);
        for (int i = 0; i < 3; i++) {
            device.click("\"" + ((TextView) channels.get(i)).getText() + "\"");
            device.settle(300);
        }
        assertTrue(device.find("tv_continue").isEnabled());

        device.click("tv_continue");
        device.settle(2000);
        assertEquals(FirstLaunchPermissionConfirmActivity.class, device.current().getClass());
        assertEquals("隐私权限", ((TextView) device.find("tv_title_name")).getText().toString());

        device.click("layout_snack_btn");
        assertTrue(device.waitFor(MainActivity.class.getName(), 3000));
    }

    private static void collectChannels(View view, List<View> into) {
        if (view instanceof TextView && view.getId() == com.bravero.bjtime.R.id.tv_channel_name && ((TextView) view).getText().length() > 0 && view.isShown()) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectChannels(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
