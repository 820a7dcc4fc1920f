package com.bravero.module.info.news_list_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.module.info.newsdetail.SwipeNewsDetailActivity;
import com.bravero.router.UrlOpener;
import com.bravero.stubserver.BackendServer;

import com.bravero.module.info.InfoScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import common.utils.collection.BaseCollectionFragment;
import common.utils.db.RealmConfig;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * A channel's news list (job info 9), opened by its route as the home tab's pager does: the first
 * page comes from the backend, loading more adds the next page, and a tapped item opens its
 * open_url (the news detail) through the router.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsListFragmentTest {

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

    private static int count(View view, String text) {
        int found = view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found += count(((ViewGroup) view).getChildAt(i), text);
            }
        }
        return found;
    }

    private static void waitFor(RecyclerView list, int count) throws InterruptedException {
        for (int i = 0; i < 500 && (list.getAdapter() == null || list.getAdapter().getItemCount() < count); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The recommend channel's list (route info/news_list_fragment, paged), added to a host. */
    private static BaseCollectionFragment openRecommendList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("cid", "recommend");
        args.putString("cname", "推荐");
        args.putString("is_paging", "1");
        BaseCollectionFragment fragment = (BaseCollectionFragment) UrlOpener.getFragment(activity, "info", "news_list_fragment", args);
        assertNotNull(fragment);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void theFirstPageComesFromTheBackendTheNextFollowsAndATapOpensTheDetail() throws Exception {
        BaseCollectionFragment fragment = openRecommendList();

        RecyclerView list = findList(fragment.getView());
        assertNotNull(list);
        waitFor(list, 10);
        int firstPage = list.getAdapter().getItemCount();
        assertTrue("the first page of the channel: " + firstPage, firstPage >= 10);

        fragment.getPresenter().loadMore();
        waitFor(list, firstPage + 1);
        assertTrue("the next page was added", list.getAdapter().getItemCount() > firstPage);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        assertEquals("the next page's items, not the first page again", 1, count(list, "推荐新闻第1条"));
        assertEquals(1, count(list, "推荐新闻第11条"));

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the item opened a page", started);
        assertEquals(SwipeNewsDetailActivity.class.getName(), started.getComponent().getClassName());
    }

    private static int shownLogs(String gid) throws Exception {
        try (InputStream in = new URL(BackendServer.start().baseUrl() + "action/api/log/list").openStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            String all = scanner.useDelimiter("\\A").next();
            return all.split("\"gid\":\"" + gid + "\"", -1).length - 1;
        }
    }

    private static boolean waitForLogs(String gid, int count) throws Exception {
        for (int i = 0; i < 100 && shownLogs(gid) < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shownLogs(gid) >= count;
    }

    @Test
    public void theItemsShownWhenADraggedListComesToRestAreReported() throws Exception {
        int before = shownLogs("n0003");
        BaseCollectionFragment fragment = openRecommendList();
        RecyclerView list = findList(fragment.getView());
        waitFor(list, 10);
        assertTrue("the third item was shown", waitForLogs("n0003", before + 1));

        // a finger drags the list up a little and rests before it lifts: the third item stays in view
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 12; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i * 16 + (i > 10 ? 150 : 0), action, 160, 300 - Math.min(i, 10) * 8, 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
        for (int i = 0; i < 100 && list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, list.getScrollState());
        assertTrue("the items in view were reported once the list came to rest", waitForLogs("n0003", before + 2));
    }
}
