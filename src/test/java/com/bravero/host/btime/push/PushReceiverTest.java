package com.bravero.host.btime.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.bravero.host.btime.activity.MainActivity;
import com.bravero.module.info.newsdetail.SwipeNewsDetailActivity;
import com.bravero.start.AppRunner;
import com.bravero.start.Device;

import common.utils.cache.AppConfigStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Job host 6 in the running app: a push the app's start registered for becomes a notification; its
 * tap (BTPushActivity) opens the news of its open_url and takes the notification away.
 */
@RunWith(AppRunner.class)
public class PushReceiverTest {
    @Test
    public void tappingAPushOpensItsNews() {
        Device device = new Device(System.out);
        AppConfigStore.setIsFirstLaunch(1);
        device.launch();
        assertTrue(device.waitFor(MainActivity.class.getName(), 5000));

        device.push("{\"msgID\":\"m7\",\"title\":\"早间新闻\",\"content\":\"今日要闻\",\"open_url\":\"btime://v1/goto/normal_news?gid=n0001&zm={server}detail/api?gid=n0001\"}");
        device.settle(200);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        // a payload without a link shows nothing
        device.push("{\"title\":\"no link\"}");
        device.settle(200);
        assertEquals(1, shadowOf(manager).size());
        device.tapNotification("早间新闻");
        assertTrue(device.waitFor(SwipeNewsDetailActivity.class.getName(), 3000));
        assertTrue(device.current().getIntent().getStringExtra(SwipeNewsDetailActivity.EXTRA_URL).contains("gid=n0001"));
        assertEquals(0, shadowOf(manager).size());
    }
}
