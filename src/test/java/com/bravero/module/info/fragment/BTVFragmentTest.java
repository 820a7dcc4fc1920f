package com.bravero.module.info.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.bjtime.R;
import com.bravero.module.info.InfoScreens;
import com.bravero.module.info.manager.ChannelListLoader;
import com.bravero.module.info.model.ChannelModel;
import com.bravero.router.UrlOpener;
import com.bravero.start.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The BTV tab (job info 16), opened by its route after the home tab as the app's tab bar does: it
 * loads the BTV channels (the columns and channel pages read them) and shows the news list of the
 * first channel tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BTVFragmentTest {

    @Before
    public void setUp() {
        InfoScreens.start();
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theBtvTabLoadsTheBtvChannelsAndShowsANewsList() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment home = UrlOpener.getFragment(activity, "info", "home", null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        for (int i = 0; i < 500 && pager.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Fragment btv = UrlOpener.getFragment(activity, "info", "btv", null);
        assertNotNull(btv);
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, btv).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = findList(btv.getView().findViewById(R.id.fragment_container));
        assertNotNull("the tab holds a news list", list);
        List<ChannelModel> channels = null;
        for (int i = 0; i < 500 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 10
                || (channels = ChannelListLoader.getChannels(true)) == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the list shows the channel's news", list.getAdapter().getItemCount() >= 10);
        assertNotNull("the BTV channels loaded", channels);
        assertEquals("全部", channels.get(0).getCname());
        assertEquals("BTV新闻", ChannelListLoader.getChannels(false).get(0).getCname());
    }

    @Test
    public void aBtvChannelsSelectedColumnsTabLoadsTheChannel() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the 精品栏目 tab of the channel page, as BTVChannelActivity adds it
        Fragment selected = new NewsListFragment2();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("cid", "btv_all");
        selected.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, selected).commitNow();
        for (int i = 0; i < 500 && Device.findByText(selected.getView(), "暂无内容") == null
                && Device.findByText(selected.getView(), "加载失败，点击重试") == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull("the channel loaded", Device.findByText(selected.getView(), "加载失败，点击重试"));
        // the seed's BTV channel has news but no selected columns
        assertNotNull(Device.findByText(selected.getView(), "暂无内容"));
    }
}
