package com.bravero.module.wemedia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.bravero.module.wemedia.WemediaApi;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.WemediaScreens;

import common.utils.common_collection_view.CommonCollectionView;
import common.utils.model.RefactorNewsItemModel;
import common.utils.net.ApiClientFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * My past lives (job: past lives, delete one): the screen lists the user's past lives; a row's
 * delete, once confirmed, takes it off the list and off the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyLiveActivityTest {
    private final WemediaScreens screens = new WemediaScreens();

    @After
    public void tearDown() {
        screens.signOut();
    }

    @Test
    public void listThenDeleteOne() throws Exception {
        screens.signIn("13300000016");
        Activity activity = screens.start(MyLiveActivity.class);
        CommonCollectionView list = (CommonCollectionView) activity.findViewById(WemediaResources.IdRes.collection_view);
        screens.waitUntil(() -> WemediaScreens.row(list, "我的直播 1") != null);

        WemediaScreens.inRow(list, "我的直播 1", WemediaResources.IdRes.iv_live_delete).performClick();
        screens.device.settle(300);
        screens.tap("\"" + activity.getString(WemediaResources.StringRes.dialog_button_confirm) + "\"");
        screens.waitUntil(() -> WemediaScreens.row(list, "我的直播 1") == null);

        activity.finish();
        Activity again = screens.start(MyLiveActivity.class);
        CommonCollectionView listAgain = (CommonCollectionView) again.findViewById(WemediaResources.IdRes.collection_view);
        screens.waitUntil(() -> WemediaScreens.row(listAgain, "我的直播 2") != null);
        assertEquals(null, WemediaScreens.row(listAgain, "我的直播 1"));
    }

    @Test
    public void aDeleteTheServerRefusesKeepsTheLocalCopy() throws Exception {
        screens.signIn("13300000046");
        Activity activity = screens.start(MyLiveActivity.class);
        CommonCollectionView list = (CommonCollectionView) activity.findViewById(WemediaResources.IdRes.collection_view);
        screens.waitUntil(() -> WemediaScreens.row(list, "我的直播 1") != null);
        // the record is gone from the server already, so the server refuses the row's delete
        ApiClientFactory.getApiOfType(7, WemediaApi.class).deleteLiveHistory("l1").toBlocking().single();

        WemediaScreens.inRow(list, "我的直播 1", WemediaResources.IdRes.iv_live_delete).performClick();
        screens.device.settle(300);
        screens.tap("\"" + activity.getString(WemediaResources.StringRes.dialog_button_confirm) + "\"");
        screens.device.settle(1500);
        assertTrue(shadowOf(activity.getContentResolver()).getDeletedUris().isEmpty());
    }
}
