package com.bravero.module.wemedia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.WemediaScreens;

import common.utils.common_collection_view.CommonCollectionView;
import common.utils.model.RefactorNewsItemModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Play and read history (job: history, delete one, clear): the screen the mine page opens lists
 * the user's history; in edit mode one item is deleted, then the confirmed clear empties it on the
 * server too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyPlayHistoryActivityTest {
    private final WemediaScreens screens = new WemediaScreens();

    @After
    public void tearDown() {
        screens.signOut();
    }

    @Test
    public void deleteOneThenClear() throws Exception {
        screens.signIn("13300000013");
        Activity activity = screens.start(MyPlayHistoryActivity.class);
        CommonCollectionView list = (CommonCollectionView) activity.findViewById(WemediaResources.IdRes.collection_view);
        screens.waitUntil(() -> WemediaScreens.items(list, RefactorNewsItemModel.class).size() == 3);
        screens.device.settle(300);

        screens.tap("tv_action");
        WemediaScreens.inRow(list, "看过的视频 2", WemediaResources.IdRes.iv_delete).performClick();
        screens.waitUntil(() -> WemediaScreens.items(list, RefactorNewsItemModel.class).size() == 2);
        for (RefactorNewsItemModel item : WemediaScreens.items(list, RefactorNewsItemModel.class)) {
            assertTrue(!"h2".equals(item.getGid()));
        }

        screens.tap("tv_clear");
        screens.tap("\"删除\"");
        screens.waitUntil(() -> WemediaScreens.items(list, RefactorNewsItemModel.class).isEmpty());

        activity.finish();
        Activity again = screens.start(MyPlayHistoryActivity.class);
        screens.device.settle(1500);
        CommonCollectionView listAgain = (CommonCollectionView) again.findViewById(WemediaResources.IdRes.collection_view);
        assertEquals(0, WemediaScreens.items(listAgain, RefactorNewsItemModel.class).size());
    }
}
