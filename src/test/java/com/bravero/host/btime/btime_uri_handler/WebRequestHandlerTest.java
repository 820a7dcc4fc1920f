package com.bravero.host.btime.btime_uri_handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.bravero.bjtime.R;
import com.bravero.host.btime.activity.MainActivity;
import com.bravero.start.AppRunner;
import com.bravero.start.Device;

import common.utils.CommonWebViewActivity;
import common.utils.cache.AppConfigStore;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Job host 7: a web page's btime://v1/goto/app_tab switches MainActivity's tab under the page, and
 * /goto/news_home brings MainActivity back to the front, showing the tab's page.
 */
@RunWith(AppRunner.class)
public class WebRequestHandlerTest {
    @After
    public void tearDown() {
        // the tab change is a sticky event of the process-wide bus: a later test's MainActivity would get it
        QEventBus.getEventBus().removeStickyEvent(UiEventMessages.TabChangedEvent.class);
    }

    @Test
    public void aPageSwitchesTheTabThenGoesBackToTheNewsHome() {
        Device device = new Device(System.out);
        AppConfigStore.setIsFirstLaunch(1);
        device.launch();
        assertTrue(device.waitFor(MainActivity.class.getName(), 5000));
        device.settle(1000);
        MainActivity main = (MainActivity) device.current();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_tab_info)).isChecked());

        device.openUrl("btime://v1/goto/webview?url=" + Uri.encode("https://h5.newsportal.example/intergral/mission"));
        assertTrue(device.waitFor(CommonWebViewActivity.class.getName(), 3000));

        device.link("btime://v1/goto/app_tab?tab_index=2&cname=北京");
        device.settle(500);
        assertEquals(CommonWebViewActivity.class, device.current().getClass());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_tab_gov)).isChecked());

        device.link("btime://v1/goto/news_home?tab_name=推荐");
        device.settle(1000);
        assertEquals(main, device.current());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_tab_gov)).isChecked());
        // the switch made while MainActivity was stopped took effect: 北京's page shows, the home feed is hidden
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("LOCAL").isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("HOME").isHidden());
    }

    @Test
    public void aTabLinkOpensTheNamedPageOfTheTab() {
        Device device = new Device(System.out);
        AppConfigStore.setIsFirstLaunch(1);
        device.launch();
        assertTrue(device.waitFor(MainActivity.class.getName(), 5000));
        device.settle(1000);
        MainActivity main = (MainActivity) device.current();

        // the tab's page is made by the link, before its channels arrive
        device.openUrl("btime://v1/goto/app_tab?tab_index=2&cname=东城");
        device.settle(2000);
        ViewPager gov = main.getSupportFragmentManager().findFragmentByTag("LOCAL").getView().findViewById(R.id.viewPager);
        assertEquals("东城", gov.getAdapter().getPageTitle(gov.getCurrentItem()).toString());

        device.openUrl("btime://v1/goto/app_tab?tab_index=3&cname=生活");
        device.settle(2000);
        ViewPager community = main.getSupportFragmentManager().findFragmentByTag("COMMUNITY").getView().findViewById(R.id.viewPager);
        assertEquals("生活", community.getAdapter().getPageTitle(community.getCurrentItem()).toString());
    }
}
