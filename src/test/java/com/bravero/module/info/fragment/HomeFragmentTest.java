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
        assertEquals("推荐", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("北京", pager.getAdapter().getPageTitle(1).toString());

        android.widget.ViewFlipper hint = home.getView().findViewById(R.id.tv_hot_word);
        assertEquals("冬奥会", ((TextView) hint.getCurrentView()).getText().toString());
    }
}
