package com.bravero.module.wemedia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.WemediaScreens;
import com.bravero.module.wemedia.model.UserMessage;

import common.utils.common_collection_view.CommonCollectionView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Messages and invitations (job: messages, invitations): the screen the mine page opens lists the
 * user's messages; a media's invitation is accepted from its row, and clearing empties the list
 * on the server too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyMessageActivityTest {
    private final WemediaScreens screens = new WemediaScreens();

    @After
    public void tearDown() {
        screens.signOut();
    }

    @Test
    public void acceptAnInvitationThenClear() throws Exception {
        screens.signIn("13300000014");
        Activity activity = screens.start(MyMessageActivity.class);
        CommonCollectionView list = (CommonCollectionView) activity.findViewById(WemediaResources.IdRes.collection_view);
        screens.waitUntil(() -> WemediaScreens.items(list, UserMessage.class).size() == 3);
        screens.device.settle(300);

        WemediaScreens.inRow(list, "邀请你加入北京交通", WemediaResources.IdRes.accept).performClick();
        screens.device.settle(300);
        screens.tap("\"接受邀请\"");
        screens.waitUntil(() -> "已经接受此邀请!".equals(ShadowToast.getTextOfLatestToast()));
        screens.waitUntil(() -> WemediaScreens.inRow(list, "已接受", WemediaResources.IdRes.accept) != null);
        assertTrue(!WemediaScreens.inRow(list, "已接受", WemediaResources.IdRes.accept).isShown());

        screens.tap("tv_action");
        screens.tap("\"确定\"");
        screens.waitUntil(() -> WemediaScreens.items(list, UserMessage.class).isEmpty());

        activity.finish();
        Activity again = screens.start(MyMessageActivity.class);
        screens.device.settle(1500);
        CommonCollectionView listAgain = (CommonCollectionView) again.findViewById(WemediaResources.IdRes.collection_view);
        assertEquals(0, WemediaScreens.items(listAgain, UserMessage.class).size());
    }
}
