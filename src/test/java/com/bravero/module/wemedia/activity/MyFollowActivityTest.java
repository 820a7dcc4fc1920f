package com.bravero.module.wemedia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.WemediaScreens;
import com.bravero.router.UrlOpener;

import common.service_interface.IWemediaChannelService;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.model.RefactorNewsItemModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Follows (job: follows, unfollow): the mine menu's link btime://v1/goto/my_attention lists the
 * media the signed-in user follows; the row's button unfollows, and the list opened again lacks it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyFollowActivityTest {
    private final WemediaScreens screens = new WemediaScreens();

    @After
    public void tearDown() {
        screens.signOut();
    }

    @Test
    public void listThenUnfollowOne() throws Exception {
        screens.signIn("13300000011");
        IWemediaChannelService channels = UrlOpener.getService("wemedia", "channel", IWemediaChannelService.class);
        assertTrue(channels.subscribeChannel("m1").toBlocking().single());
        assertTrue(channels.subscribeChannel("m2").toBlocking().single());

        Activity activity = screens.openUrl("btime://v1/goto/my_attention");
        assertTrue(activity instanceof MyFollowActivity);
        CommonCollectionView list = (CommonCollectionView) activity.findViewById(WemediaResources.IdRes.collection_view);
        screens.waitUntil(() -> WemediaScreens.items(list, RefactorNewsItemModel.class).size() == 2);
        screens.device.settle(300);
        assertNotNull("the row shows the media's name", WemediaScreens.row(list, "城市观察"));

        WemediaScreens.inRow(list, "北京交通", WemediaResources.IdRes.subscribe_click).performClick();
        screens.device.settle(800);
        TextView button = (TextView) WemediaScreens.inRow(list, "北京交通", WemediaResources.IdRes.subscribe);
        assertEquals(activity.getString(WemediaResources.StringRes.follow), button.getText().toString());

        activity.finish();
        Activity again = screens.openUrl("btime://v1/goto/my_attention");
        CommonCollectionView listAgain = (CommonCollectionView) again.findViewById(WemediaResources.IdRes.collection_view);
        screens.waitUntil(() -> !WemediaScreens.items(listAgain, RefactorNewsItemModel.class).isEmpty());
        assertEquals("城市观察", WemediaScreens.items(listAgain, RefactorNewsItemModel.class).get(0).getData().getName());
        assertEquals(1, WemediaScreens.items(listAgain, RefactorNewsItemModel.class).size());
    }
}
