package com.bravero.module.info.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.bravero.bjtime.R;
import com.bravero.module.info.activity.ScreenRunner;

import common.utils.cache.AppConfigStore;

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

    @Test
    public void leavingBeforeTheChannelAnswersShowsNothing() throws Exception {
        ScreenRunner screens = new ScreenRunner();
        screens.signOut();
        screens.signIn("13300000491");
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
            screens.device.pass(3000);
            assertEquals("no network error is shown", toasts, ShadowToast.shownToastCount());
        } finally {
            AppConfigStore.setNeedAuthenticate("");
            screens.signOut();
        }
    }
}
