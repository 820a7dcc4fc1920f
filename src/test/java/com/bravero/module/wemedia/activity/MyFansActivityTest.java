package com.bravero.module.wemedia.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.bravero.account.AccountManager;
import com.bravero.account.user.UserSession;
import com.bravero.module.settings.SettingsScreens;
import com.bravero.module.wemedia.WemediaResources;
import com.bravero.start.Device;

import common.utils.common_collection_view.CommonCollectionView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Follows and fans (job: follows and fans): the fans screen, opened as the media channel page
 * opens it, lists the fans the backend stand-in holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyFansActivityTest {
    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void tearDown() {
        UserSession.setCurrentUser(null, false);
    }

    @Test
    public void theFansAreListed() throws Exception {
        String mobile = "13300000003";
        AccountManager.verifyCode("", mobile, "", "", "login").toBlocking().single();
        AccountManager.loginWithMobile(mobile, "", "", "", Device.received("sms"), "", "").subscribe();
        screens.waitUntil(() -> UserSession.getCurrentUser() != null);

        MyFansActivity.launch(screens.app, UserSession.getCurrentUser().getReal_uid());
        screens.device.settle(300);
        MyFansActivity activity = (MyFansActivity) screens.device.current();
        CommonCollectionView list = (CommonCollectionView) activity.findViewById(WemediaResources.IdRes.collection_view);
        screens.waitUntil(() -> !list.getAdapter().getDataList().isEmpty());
        screens.device.settle(300);
        assertEquals(2, list.getAdapter().getDataList().size());
    }
}
