package com.bravero.common.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.host.btime.push.BTPushActivity;
import com.bravero.host.btime.push.PushReceiver;
import com.bravero.logger.Logger2;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * A push: the payload the push SDK (Getui stand-in) hands to the app's intent service reaches the
 * parser PushHelper was given (the app's PushReceiver), which posts a notification with the
 * payload's title and text; tapping it opens BTPushActivity with the payload's open_url.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushTest {

    @Test
    public void aPushPayloadBecomesANotificationThatOpensItsUrl() throws Exception {
        Logger2.init("test");
        Application app = RuntimeEnvironment.getApplication();
        ActivityTracker.register(app);
        PushHelper.setParser(new PushReceiver());
        PushHelper.init(app);
        shadowOf(Looper.getMainLooper()).idle();

        String payload = "{\"msgID\":\"m1\",\"title\":\"Breaking\",\"content\":\"Something happened\","
                + "\"open_url\":\"btime://v1/goto/news_detail?id=42\",\"type\":1}";
        assertTrue(PushManager.getInstance().deliverPayload(app, payload.getBytes("UTF-8")));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager shadow = shadowOf(nm);
        assertEquals(1, shadow.size());
        Notification notification = shadow.getAllNotifications().get(0);
        assertEquals("Breaking", shadowOf(notification).getContentTitle().toString());
        assertEquals("Something happened", shadowOf(notification).getContentText().toString());

        PendingIntent tap = notification.contentIntent;
        assertNotNull(tap);
        Intent opened = shadowOf(tap).getSavedIntent();
        assertEquals(BTPushActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("btime://v1/goto/news_detail?id=42", opened.getStringExtra("open_url"));

        // a payload without a link shows nothing
        PushManager.getInstance().deliverPayload(app, "{\"title\":\"no link\"}".getBytes("UTF-8"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadow.size());
    }
}
