package com.bravero.module.wemedia.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.WemediaScreens;

import common.utils.common_collection_view.CommonCollectionView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * My attended events (job: attended events): the mine menu's link btime://v1/goto/my_activity
 * lists the events the signed-in user took part in, with their titles shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyAttendEventActivityTest {
    private final WemediaScreens screens = new WemediaScreens();

    @After
    public void tearDown() {
        screens.signOut();
    }

    @Test
    public void theAttendedEventsAreListed() throws Exception {
        screens.signIn("13300000015");
        Activity activity = screens.openUrl("btime://v1/goto/my_activity");
        assertTrue(activity instanceof MyAttendEventActivity);
        CommonCollectionView list = (CommonCollectionView) activity.findViewById(WemediaResources.IdRes.collection_view);
        screens.waitUntil(() -> WemediaScreens.row(list, "参加的活动 1") != null);
        assertTrue(WemediaScreens.row(list, "参加的活动 2") != null);
    }
}
