package com.bravero.module.wemedia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.bravero.module.wemedia.WemediaResources;
import com.bravero.module.wemedia.WemediaScreens;
import com.bravero.module.wemedia.model.Comment;

import common.utils.common_collection_view.CommonCollectionView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * My comments (job: my comments, delete one): btime://v1/goto/my_comment lists the signed-in
 * user's comments; a long press offers delete, and the confirmed delete takes the comment off the
 * list and off the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyCommentActivityTest {
    private final WemediaScreens screens = new WemediaScreens();

    @After
    public void tearDown() {
        screens.signOut();
    }

    @Test
    public void listThenDeleteOne() throws Exception {
        screens.signIn("13300000012");
        Activity activity = screens.openUrl("btime://v1/goto/my_comment");
        assertTrue(activity instanceof MyCommentActivity);
        CommonCollectionView list = (CommonCollectionView) activity.findViewById(WemediaResources.IdRes.collection_view);
        screens.waitUntil(() -> WemediaScreens.items(list, Comment.class).size() == 3);
        screens.device.settle(300);

        screens.device.step("longclick \"评论内容 2\"");
        screens.tap("\"" + activity.getString(WemediaResources.StringRes.option_delete) + "\"");
        screens.tap("\"" + activity.getString(WemediaResources.StringRes.dialog_button_confirm) + "\"");
        screens.waitUntil(() -> WemediaScreens.items(list, Comment.class).size() == 2);

        activity.finish();
        Activity again = screens.openUrl("btime://v1/goto/my_comment");
        CommonCollectionView listAgain = (CommonCollectionView) again.findViewById(WemediaResources.IdRes.collection_view);
        screens.waitUntil(() -> !WemediaScreens.items(listAgain, Comment.class).isEmpty());
        screens.device.settle(500);
        assertEquals(2, WemediaScreens.items(listAgain, Comment.class).size());
        for (Comment comment : WemediaScreens.items(listAgain, Comment.class)) {
            assertTrue(!"cm2".equals(comment.getCommentId()));
        }
    }
}
