package com.bravero.host.btime.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bravero.start.AppRunner;
import com.bravero.start.Device;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import common.utils.CommonWebViewActivity;
import common.utils.cache.AppConfigStore;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.location.ConfigManager;
import common.utils.model.news.ConfigPops;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Job host 2: privacy consent on the first run, then MainActivity after 2 s; with a cached kaiping
 * pop in date, its ad with a countdown, skip, and a tap that opens the ad's link.
 */
@RunWith(AppRunner.class)
public class SplashActivityTest {
    private static final String MAIN = MainActivity.class.getName();

    @After
    public void tearDown() {
        // the ad's link switches the tab with a sticky event of the process-wide bus
        QEventBus.getEventBus().removeStickyEvent(UiEventMessages.TabChangedEvent.class);
    }

    /** On wifi the config fetch stores the kaiping pop (host-config.json) and caches its image; then the app is launched. */
    private static Device launchWithCachedAd() {
        AppConfigStore.setIsFirstLaunch(1);
        Device device = new Device(System.out);
        device.network("wifi");
        ConfigManager.getInstance().fetchConfig(null);
        File cached = null;
        long end = System.currentTimeMillis() + 15000;
        while ((cached == null || !cached.exists()) && System.currentTimeMillis() < end) {
            device.pass(100);
            List<ConfigPops> kaiping = new Gson().fromJson(AppConfigStore.getKaipingConfig(), new TypeToken<List<ConfigPops>>() {
            }.getType());
            if (kaiping != null && !kaiping.isEmpty()) {
                cached = new File(ConfigManager.getAdCachePath(kaiping.get(0).getImg_url()));
            }
        }
        assertTrue(cached != null && cached.exists());
        device.launch();
        return device;
    }

    @Test
    public void aCachedAdCountsDownAndSkipGoesToMain() {
        Device device = launchWithCachedAd();
        assertEquals(View.VISIBLE, device.find("iv_ad").getVisibility());
        assertNotNull(device.find("container_skip"));
        // the countdown shows the seconds left (time_length 3), one less each second
        List<Integer> shown = new ArrayList<>();
        long end = System.currentTimeMillis() + 2000;
        while (shown.size() < 2 && System.currentTimeMillis() < end) {
            String text = ((TextView) device.find("tv_count_down")).getText().toString();
            if (!text.isEmpty() && (shown.isEmpty() || shown.get(shown.size() - 1) != Integer.parseInt(text))) {
                shown.add(Integer.parseInt(text));
            }
            device.pass(50);
        }
        assertTrue(shown.toString(), shown.size() == 2 && shown.get(0) <= 3 && shown.get(1) == shown.get(0) - 1);
        assertFalse(MAIN.equals(device.current().getClass().getName()));

        device.click("container_skip");
        assertTrue(device.waitFor(MAIN, 2000));
    }

    @Test
    public void tappingTheAdOpensMainThenTheAdsLink() {
        Device device = launchWithCachedAd();
        device.click("iv_ad");
        assertTrue(device.waitFor(MAIN, 2000));
        device.settle(500);
        // the kaiping pop's open_url: btime://v1/goto/app_tab?tab_index=1
        assertTrue(((RadioButton) device.find("rb_tab_btv")).isChecked());
    }

    @Test
    public void firstRunAsksForConsentThenGoesToMainAfterTwoSeconds() {
        // the preference store is a static kept across test classes: clear the consent an earlier class gave
        AppConfigStore.setIsFirstLaunch(-1);
        Device device = new Device(System.out);
        device.launch();
        assertNotNull(device.find("tv_agree"));
        // 不同意 only tells that consent is needed (a toast whose text is set after it is made)
        device.click("tv_disagree");
        assertEquals("需要获得你的同意才能继续使用晨光新闻提供的服务", ShadowToast.getTextOfLatestToast());
        device.pass(2500);
        assertEquals(SplashActivity.class, device.current().getClass());

        device.click("tv_agree");
        assertEquals(1, AppConfigStore.getIsFirstLaunch());
        device.pass(1000);
        assertEquals(SplashActivity.class, device.current().getClass());
        assertTrue(device.waitFor(MAIN, 5000));
    }

    /**
     * The consent's 《用户协议》 link opens the agreement page over the dialog, whose buttons it covers
     * (nothing of it can be clicked); back shows the dialog again.
     */
    @Test
    public void theConsentsAgreementLinkOpensItsPageOverTheDialog() throws Exception {
        AppConfigStore.setIsFirstLaunch(-1);
        Device device = new Device(System.out);
        device.launch();
        // the link's own tap (the start command's `tap 95 223`; the test's text layout differs)
        TextView content = (TextView) device.find("tv_content");
        Spanned text = (Spanned) content.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        device.settle(1000);
        assertEquals(CommonWebViewActivity.class, device.current().getClass());
        assertEquals("https://h5.newsapp.example/page/agreement", device.current().getIntent().getStringExtra("url"));
        assertNull("the covered dialog's 同意", device.find("tv_agree"));

        device.step("back");
        assertEquals(SplashActivity.class, device.current().getClass());
        assertNotNull(device.find("tv_agree"));
    }
}
