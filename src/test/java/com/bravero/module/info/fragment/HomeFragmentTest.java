package com.bravero.module.info.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.bravero.module.info.R;
import com.bravero.router.UrlOpener;

import com.bravero.module.info.InfoScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import common.utils.cache.AppConfigStore;

/**
 * The home tab (job info 8), opened as the app's tab bar opens it (route info/home): its channel
 * tabs come from the backend, and the search box shows the first saved hot word.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeFragmentTest {

    @Before
    public void setUp() {
        InfoScreens.start();
    }

    @Test
    public void theHomeTabShowsTheBackendsChannelsAndTheSearchHint() throws Exception {
        AppConfigStore.setSearchHotWord("[\"冬奥会\",\"天气\"]");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment home = UrlOpener.getFragment(activity, "info", "home", null);
        assertNotNull(home);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        for (int i = 0; i < 500 && pager.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the channels loaded", pager.getAdapter());
        // the tabs are the backend's home channels, in its order
        String answer;
        try (java.io.InputStream in = new java.net.URL(com.bravero.stubserver.BackendServer.start().baseUrl() + "channel/getChannel").openStream()) {
            answer = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        java.util.List<String> expected = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement channel : new com.google.gson.JsonParser().parse(answer).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("like")) {
            expected.add(channel.getAsJsonObject().get("cname").getAsString());
        }
        java.util.List<String> tabs = new java.util.ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            tabs.add(pager.getAdapter().getPageTitle(i).toString());
        }
        assertEquals(expected, tabs);
        assertEquals("推荐", tabs.get(0));

        android.widget.ViewFlipper hint = home.getView().findViewById(R.id.tv_hot_word);
        assertEquals("冬奥会", ((TextView) hint.getChildAt(0)).getText().toString());

        // a channel picked in the channel editor is the one the tab then shows
        android.app.Activity editor = Robolectric.buildActivity(com.bravero.module.info.activity.ChannelActivity.class).setup().get();
        android.support.v7.widget.RecyclerView list = editor.findViewById(R.id.likeRecyclerView);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(tabs.get(3), pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
    }
}
