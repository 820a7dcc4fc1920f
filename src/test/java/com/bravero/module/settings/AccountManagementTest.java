package com.bravero.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.bravero.account.AccountManager;
import com.bravero.account.oauth2.qq.QqLoginHelper;
import com.bravero.account.user.UserSession;
import com.bravero.module.settings.activity.AccountManagementActivity;
import com.bravero.stubserver.AccountEndpoints;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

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

    /** QQ answers the screen's request; the screen hands the answer to the SDK in onActivityResult. */
    private void qqAnswers(Activity screen) throws Exception {
        screens.device.settle(300);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Tencent.QQ_PACKAGE, request.intent.getComponent().getPackageName());
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        screens.device.settle(500);
    }

    @Test
    public void rebindAndUnbindQqThenCancelTheAccount() throws Exception {
        PackageInfo qq = new PackageInfo();
        qq.packageName = Tencent.QQ_PACKAGE;
        shadowOf(screens.app.getPackageManager()).installPackage(qq);

        // the first user signs in with QQ
        Activity login = screens.open("settings", "login");
        QqLoginHelper.loginQq(login);
        screens.device.settle(300);
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        Tencent.onActivityResultData(request.requestCode, Activity.RESULT_OK, new Intent(), QqLoginHelper.authListener);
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
        qqAnswers(management);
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
