package com.bravero.module.info.news_list_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravero.bjtime.R;
import com.bravero.module.info.InfoScreens;
import com.bravero.module.info.activity.NewsTabLayoutActivity;
import com.bravero.module.info.manager.SubChannelRepository;
import com.bravero.router.UrlOpener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Local news (job info 10), as the home tab shows it: the city channel ("北京", is_local 1) is a
 * LocalNewsFragment whose list holds the city's news under the area header, and a tap on the
 * header opens the area switch for that city (a retry view first while no city channels were loaded).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalNewsFragmentTest {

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

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theCityTabListsTheCitysNewsAndItsHeaderOpensTheAreaSwitch() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment home = UrlOpener.getFragment(activity, "info", "home", null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        for (int i = 0; i < 500 && pager.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int city = -1;
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if ("北京".equals(pager.getAdapter().getPageTitle(i).toString())) {
                city = i;
            }
        }
        assertTrue("the city channel is a tab", city > 0);
        pager.setCurrentItem(city);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, city);
        assertTrue(page.getClass().getName(), page instanceof LocalNewsFragment);
        RecyclerView list = findList(page.getView());
        assertNotNull(list);
        for (int i = 0; i < 500 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 11); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertTrue("the city's news are listed", shows(list, "北京新闻第1条"));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the header opened a page", started);
        assertEquals(NewsTabLayoutActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("local_beijing", started.getStringExtra("cid"));

        // opened before the city channels were ever loaded: the retry view, whose tap loads them
        SubChannelRepository.setChannels(null);
        NewsTabLayoutActivity areas = Robolectric.buildActivity(NewsTabLayoutActivity.class, started).setup().get();
        View retry = areas.findViewById(R.id.layout_network_error);
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        ViewPager areaPager = areas.findViewById(R.id.viewPager);
        for (int i = 0; i < 500 && areaPager.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, retry.getVisibility());
        assertTrue("the city's areas are tabs", areaPager.getAdapter().getCount() > 0);
    }
}
