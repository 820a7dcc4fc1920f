package com.bravero.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.bravero.account.AccountManager;
import com.bravero.account.user.UserSession;
import com.bravero.module.settings.activity.BindPhoneActivity;
import com.bravero.stubserver.AccountEndpoints;

import common.utils.cache.WeMediaChannelStore;
import common.utils.model.user.WeMediaChannel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Binding a phone number (settings/bind) with its SMS code; a number bound elsewhere is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindPhoneTest {
    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void tearDown() {
        UserSession.setCurrentUser(null, false);
    }

    private void smsLogin(String mobile) throws Exception {
        AccountManager.verifyCode("", mobile, "", "", "login").toBlocking().single();
        AccountManager.loginWithMobile(mobile, "", "", "", AccountEndpoints.sentCode(mobile, "login"), "", "").subscribe();
        screens.waitUntil(() -> UserSession.getCurrentUser() != null && mobile.equals(UserSession.getCurrentUser().getMobile()));
    }

    @Test
    public void bindsTheNumberWithItsCode() throws Exception {
        smsLogin("13000000001");
        UserSession.setCurrentUser(null, true);
        smsLogin("13000000002");
        String uid = UserSession.getCurrentUser().getUid();
        // the media channel the "mine" tab keeps for the signed-in user
        WeMediaChannelStore.getInstance().saveWeMediaChannel(new WeMediaChannel());

        Activity bind = screens.open("settings", "bind");
        assertTrue(bind instanceof BindPhoneActivity);
        screens.type(R.id.et_account, "13000000001");
        screens.click(R.id.btn_countdown);
        screens.waitUntil(() -> screens.app.getString(R.string.bind_tips_content_phone3).equals(screens.lastToast()));

        screens.type(R.id.et_account, "13000000003");
        screens.click(R.id.btn_countdown);
        screens.waitUntil(() -> AccountEndpoints.sentCode("13000000003", "inviteRealname") != null);
        screens.type(R.id.et_verify_code, AccountEndpoints.sentCode("13000000003", "inviteRealname"));
        assertFalse(bind.isFinishing());
        screens.click(R.id.tv_login_btn);
        screens.waitUntil(bind::isFinishing);
        assertEquals("13000000003", AccountEndpoints.user(uid).get("mobile"));
        assertEquals("13000000003", UserSession.getCurrentUser().getMobile());
    }
}
