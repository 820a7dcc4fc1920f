package com.bravero.host.btime.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.TextView;

import com.bravero.start.AppRunner;
import com.bravero.start.Device;

import common.utils.cache.AppConfigStore;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Job host 3: the five tabs from the config, switching, a btime:// link, the gift pop, a channel's tab, exit. */
@RunWith(AppRunner.class)
public class MainActivityTest {
    @After
    public void tearDown() {
        // the tab change of the link is a sticky event of the process-wide bus: a later test's MainActivity would get it
        QEventBus.getEventBus().removeStickyEvent(UiEventMessages.TabChangedEvent.class);
    }

    static Device startToMain() {
        Device device = new Device(System.out);
        AppConfigStore.setIsFirstLaunch(1);
        // the preference store is a static kept across test classes: forget the pops an earlier class showed
        AppConfigStore.setTanpingConfigOld("");
        long end = System.currentTimeMillis() + 10000;
        while (AppConfigStore.getBottomTabs() == null && System.currentTimeMillis() < end) {
            device.pass(50);
        }
        device.launch();
        assertTrue(device.waitFor(MainActivity.class.getName(), 5000));
        device.settle(1500);
        return device;
    }

    @Test
    public void tabsLinkGiftPopAndExit() throws Exception {
        Device device = startToMain();
        MainActivity main = (MainActivity) device.current();
        assertEquals("要闻", ((TextView) device.find("rb_tab_info")).getText().toString());
        assertTrue(((RadioButton) device.find("rb_tab_info")).isChecked());
        assertTrue(main.fragmentSwitcher.getCurrentFragment().getClass().getName().endsWith("HomeFragment"));

        // the config's tanping pop for the home tab
        assertNotNull(device.find("gift_float_image"));
        device.step("click gift_float_view_close");
        assertNull(device.find("gift_float_image"));

        // a channel's tab: the pager's scroll to its page ends as time passes, as frames come on a device
        device.step("click \"科技\"");
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) device.find("viewPager");
        assertEquals(3, pager.getCurrentItem());
        assertEquals(3 * pager.getWidth(), pager.getScrollX());

        device.step("tab 4");
        assertTrue(main.fragmentSwitcher.getCurrentFragment().getClass().getName().endsWith("MineFragment"));

        device.step("open btime://v1/goto/app_tab?tab_index=3&cname=社区");
        assertTrue(((RadioButton) device.find("rb_tab_community")).isChecked());

        device.back();
        device.settle(300);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertEquals(main, device.current());
        device.back();
        device.settle(1000);
        assertNull(device.current());
    }

    @Test
    public void aStoredConfigWithThreeTabsStillOpensMain() {
        Device device = new Device(System.out);
        AppConfigStore.setIsFirstLaunch(1);
        AppConfigStore.setTanpingConfigOld("");
        // the start's config fetch stores the five tabs on the main thread: let it land first
        AppConfigStore.setBottomTabs("");
        long end = System.currentTimeMillis() + 10000;
        while (AppConfigStore.getBottomTabs().isEmpty() && System.currentTimeMillis() < end) {
            device.pass(50);
        }
        String fiveTabs = AppConfigStore.getBottomTabs();
        AppConfigStore.setBottomTabs("[{\"title\":\"要闻\"},{\"title\":\"BTV\"},{\"title\":\"北京\"}]");
        try {
            device.launch();
            assertTrue(device.waitFor(MainActivity.class.getName(), 5000));
            device.settle(500);
            assertEquals(MainActivity.class, device.current().getClass());
            assertTrue(((RadioButton) device.find("rb_tab_info")).isChecked());
        } finally {
            AppConfigStore.setBottomTabs(fiveTabs);
        }
    }
}
