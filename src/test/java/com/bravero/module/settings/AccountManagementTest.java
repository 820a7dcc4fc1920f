package com.bravero.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.bravero.account.AccountManager;
import com.bravero.account.user.UserSession;
import com.bravero.module.settings.activity.AccountManagementActivity;
import com.bravero.start.Clients;
import com.bravero.stubserver.AccountEndpoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Account management (settings/accountmanager): binding a QQ account that another user holds asks
 * first and rebinds it, and it is unbound again; the account is then cancelled from the settings
 * page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountManagementTest {
    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void tearDown() {
        UserSession.setCurrentUser(null, false);
    }

    @Test
    public void rebindAndUnbindQqThenCancelTheAccount() throws Exception {
        Clients.install(screens.app, "qq");

        // the first user signs in with QQ (the QQ client agrees)
        screens.open("settings", "login");
        screens.click(R.id.login_qq);
        screens.waitUntil(() -> UserSession.getCurrentUser() != null);
        String first = UserSession.getCurrentUser().getUid();
        UserSession.setCurrentUser(null, true);

        // a second user signs in by SMS and binds the same QQ account
        String mobile = "13300000001";
        AccountManager.verifyCode("", mobile, "", "", "login").toBlocking().single();
        AccountManager.loginWithMobile(mobile, "", "", "", AccountEndpoints.sentCode(mobile, "login"), "", "").subscribe();
        screens.waitUntil(() -> UserSession.getCurrentUser() != null);
        String second = UserSession.getCurrentUser().getUid();
        Activity management = screens.open("settings", "accountmanager");
        assertTrue(management instanceof AccountManagementActivity);
        screens.click(R.id.layout_qq_binding);
        screens.device.click("\"确定绑定\"");
        screens.waitUntil(() -> "换绑成功".equals(screens.lastToast()));
        assertEquals("qq", AccountEndpoints.user(second).get("src"));
        assertEquals("", AccountEndpoints.user(first).getOrDefault("src", ""));

        // unbinding it again (the user has a phone): the row offers it, a confirmation unbinds
        TextView qqRow = (TextView) management.findViewById(R.id.tv_qq_binding);
        screens.waitUntil(() -> "解除绑定".equals(qqRow.getText().toString()));
        screens.click(R.id.layout_qq_binding);
        screens.device.click("\"确定\"");
        screens.waitUntil(() -> "解除绑定成功".equals(screens.lastToast()));
        assertEquals("", AccountEndpoints.user(second).get("src"));

        // cancelling the account from the settings page
        screens.open("settings", "setting");
        screens.click(R.id.layout_delete_account);
        screens.device.pass(4500);
        screens.device.click("\"注销帐号\"");
        screens.waitUntil(UserSession::isLoggedOut);
        assertNull(AccountEndpoints.user(second));
    }
}
