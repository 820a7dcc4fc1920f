package com.bravero.module.info.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.bravero.account.AccountManager;
import com.bravero.account.user.UserSession;
import com.bravero.bjtime.R;
import com.bravero.module.info.InfoScreens;
import com.bravero.start.Device;

import common.utils.cache.AppConfigStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The video tab's start-live button: a signed-in user's tap looks up their media channel before
 * the live recorder or the authentication dialog opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoFragmentTest {

    @Before
    public void setUp() {
        InfoScreens.start();
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void leavingBeforeTheChannelAnswersShowsNothing() throws Exception {
        UserSession.setCurrentUser(null, false);
        AccountManager.verifyCode("", "13300000491", "", "", "login").toBlocking().single();
        AccountManager.loginWithMobile("13300000491", "", "", "", Device.received("sms"), "", "").subscribe();
        for (int i = 0; i < 500 && UserSession.getCurrentUser() == null; i++) {
            idle(1);
        }
        assertTrue("signed in", UserSession.getCurrentUser() != null);
        try {
            // the new user is not authenticated, and going live asks for it
            AppConfigStore.setNeedAuthenticate("1");
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            VideoFragment video = new VideoFragment();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, video).commitNow();
            shadowOf(Looper.getMainLooper()).idle();
            int toasts = ShadowToast.shownToastCount();

            video.getView().findViewById(R.id.iv_start_live).performClick();
            activity.getSupportFragmentManager().beginTransaction().remove(video).commitNow();
            idle(300);
            assertEquals("no network error is shown", toasts, ShadowToast.shownToastCount());
        } finally {
            AppConfigStore.setNeedAuthenticate("");
            UserSession.setCurrentUser(null, false);
        }
    }
}
