package com.bravero.module.wemedia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.bravero.module.wemedia.R;
import com.bravero.module.wemedia.WemediaScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A media space (job: media space, intro and content, subscribe): btime://v1/goto/media_space
 * shows the channel with its fans, its news in the content tab and its summary in the intro tab;
 * subscribing counts one more fan.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeMediaChannelActivityTest {
    private final WemediaScreens screens = new WemediaScreens();

    @After
    public void tearDown() {
        screens.signOut();
    }

    @Test
    public void introContentAndSubscribe() throws Exception {
        screens.signIn("13300000018");
        Activity activity = screens.openUrl("btime://v1/goto/media_space?c_id=m2");
        assertTrue(activity instanceof WeMediaChannelActivity);
        TextView name = (TextView) activity.findViewById(R.id.tv_media_name);
        screens.waitUntil(() -> "城市观察".contentEquals(name.getText()));
        TextView fans = (TextView) activity.findViewById(R.id.tv_media_fans);
        long before = Long.parseLong(fans.getText().toString().replaceAll("\\D", ""));
        assertTrue(before >= 45);

        View content = screens.page(activity, R.id.view_pager, 0);
        screens.waitUntil(() -> WemediaScreens.row(content, "城市观察 第1条") != null);
        View intro = screens.page(activity, R.id.view_pager, 1);
        screens.waitUntil(() -> WemediaScreens.row(intro, "城市生活观察") != null);

        TextView subscribe = (TextView) activity.findViewById(R.id.tv_media_subscribe);
        assertEquals(activity.getString(R.string.media_subscribe), subscribe.getText().toString());
        subscribe.performClick();
        screens.waitUntil(() -> activity.getString(R.string.media_subscribe_success, "城市观察").equals(ShadowToast.getTextOfLatestToast()));
        screens.waitUntil(() -> activity.getString(R.string.fans_count, String.valueOf(before + 1)).contentEquals(fans.getText()));
        assertEquals(activity.getString(R.string.media_subscribed), subscribe.getText().toString());
    }
}
