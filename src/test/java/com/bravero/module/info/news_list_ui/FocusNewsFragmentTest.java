package com.bravero.module.info.news_list_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.module.info.InfoScreens;
import com.bravero.module.settings.activity.PhoneLoginActivity;
import com.bravero.start.Device;
import com.bravero.stubserver.BackendServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;

/**
 * The followed-media feed (job info 11): logged out it asks to log in and its placeholder opens
 * the login page; logged in with a followed media channel it lists that channel's news.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FocusNewsFragmentTest {

    @Before
    public void setUp() {
        InfoScreens.start();
    }

    @After
    public void tearDown() throws Exception {
        follow("unlike");
        UserSession.setCurrentUser(null, false);
    }

    private static void follow(String act) throws Exception {
        try (InputStream in = new URL(BackendServer.start().baseUrl() + "channel/like?act=" + act + "&cid=media_bjnews").openStream()) {
            in.readAllBytes();
        }
    }

    private static FocusNewsFragment open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("cid", "focus");
        args.putString("cname", "关注");
        args.putString("is_paging", "1");
        FocusNewsFragment fragment = new FocusNewsFragment();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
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
    public void aPagerMarkingItVisibleBeforeItsViewExistsWhileLoggedOutDoesNotCrash() {
        UserSession.setCurrentUser(null, false);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("cid", "focus");
        args.putString("cname", "关注");
        args.putString("is_paging", "1");
        FocusNewsFragment fragment = new FocusNewsFragment();
        fragment.setArguments(args);
        // A pager sets the hint of its current page before the page's view is created.
        fragment.setUserVisibleHint(true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ViewGroup root = (ViewGroup) fragment.getView();
        assertEquals(View.VISIBLE, root.getChildAt(root.getChildCount() - 3).getVisibility());
    }

    @Test
    public void loggedOutItAsksToLogInAndLoggedInItListsTheFollowedMediasNews() throws Exception {
        UserSession.setCurrentUser(null, false);
        FocusNewsFragment loggedOut = open();
        ViewGroup root = (ViewGroup) loggedOut.getView();
        View placeholder = root.getChildAt(root.getChildCount() - 3);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        placeholder.performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the placeholder opened a page", login);
        assertEquals(PhoneLoginActivity.class.getName(), login.getComponent().getClassName());

        UserSession.setCurrentUser(new Gson().fromJson("{\"sid\":\"sid-focus\",\"real_uid\":\"u-focus\"}", User.class), false);
        follow("like");
        FocusNewsFragment loggedIn = open();
        RecyclerView list = findList(loggedIn.getView());
        for (int i = 0; i < 1500 && !shows(list, "北京时间号第1条"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
        }
        assertTrue("the followed media channel's news are listed", shows(list, "北京时间号第1条"));
    }

    @Test
    public void whenTheFollowedChannelsCannotBeLoadedItShowsTheListsFailureAndRetry() throws Exception {
        UserSession.setCurrentUser(new Gson().fromJson("{\"sid\":\"sid-focus\",\"real_uid\":\"u-focus\"}", User.class), false);
        new Device(System.out).switchNetwork("off");
        try {
            FocusNewsFragment fragment = open();
            ViewGroup root = (ViewGroup) fragment.getView();
            View loading = root.getChildAt(root.getChildCount() - 1);
            for (int i = 0; i < 1500 && !shows(root, "加载失败，点击重试"); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("the loading placeholder is gone", View.GONE, loading.getVisibility());
            assertTrue("the list shows its failure and retry", shows(root, "加载失败，点击重试"));
        } finally {
            new Device(System.out).switchNetwork("mobile");
        }
    }
}
