package com.bravero.module.wemedia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.bravero.account.AccountManager;
import com.bravero.account.user.UserSession;
import com.bravero.module.settings.SettingsScreens;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.start.Device;

import common.utils.common_collection_view.CommonCollectionView;
import common.utils.model.RefactorNewsItemModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * My collection (job: my collection, remove one): the screen the mine page opens lists what the
 * backend stand-in holds as the signed-in user's collection; in edit mode one item is removed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyCollectionActivityTest {
    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void tearDown() {
        UserSession.setCurrentUser(null, false);
    }

    private static int collected(CommonCollectionView list) {
        int count = 0;
        for (Object item : list.getAdapter().getDataList()) {
            if (item instanceof RefactorNewsItemModel) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void listThenRemoveOne() throws Exception {
        String mobile = "13300000002";
        AccountManager.verifyCode("", mobile, "", "", "login").toBlocking().single();
        AccountManager.loginWithMobile(mobile, "", "", "", Device.received("sms"), "", "").subscribe();
        screens.waitUntil(() -> UserSession.getCurrentUser() != null);

        MyCollectionActivity.startActivity(screens.app);
        screens.device.settle(300);
        MyCollectionActivity activity = (MyCollectionActivity) screens.device.current();
        CommonCollectionView list = (CommonCollectionView) activity.findViewById(WemediaResources.IdRes.collection_view);
        screens.waitUntil(() -> collected(list) == 3);

        screens.click(WemediaResources.IdRes.tv_action);
        RecyclerView rows = findRecycler(list);
        assertTrue(rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(WemediaResources.IdRes.iv_delete).performClick();
        screens.waitUntil(() -> collected(list) == 2);
        assertEquals(2, collected(list));
    }

    private static RecyclerView findRecycler(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof android.view.ViewGroup) {
                RecyclerView found = findRecycler((android.view.ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
