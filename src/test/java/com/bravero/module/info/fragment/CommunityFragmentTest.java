package com.bravero.module.info.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.bravero.module.info.R;
import com.bravero.router.UrlOpener;

import com.bravero.module.info.InfoScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * The community tab (job info 19), opened as the app's tab bar opens it (route info/community): its
 * topic channels come from the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommunityFragmentTest {

    @Before
    public void setUp() {
        InfoScreens.start();
    }

    @Test
    public void theCommunityTabShowsItsTopicChannels() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment community = UrlOpener.getFragment(activity, "info", "community", null);
        assertNotNull(community);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, community).commitNow();

        ViewPager pager = community.getView().findViewById(R.id.viewPager);
        for (int i = 0; i < 500 && pager.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the channels loaded", pager.getAdapter());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("热议", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("生活", pager.getAdapter().getPageTitle(1).toString());
    }
}
