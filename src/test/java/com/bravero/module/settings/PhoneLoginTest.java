package com.bravero.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.bravero.account.user.UserSession;
import com.bravero.module.settings.activity.FlashLoginHelper;
import com.bravero.module.settings.activity.PhoneLoginActivity;
import com.bravero.module.settings.view.CountDownButton;
import com.bravero.stubserver.AccountEndpoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Logging in by SMS code (a wrong code refused) and with the one-key login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneLoginTest {
    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void tearDown() {
        UserSession.setCurrentUser(null, false);
    }

    @Test
    public void smsLoginRefusesAWrongCode() throws Exception {
        Activity login = screens.open("settings", "login");
        assertTrue(login instanceof PhoneLoginActivity);
        String mobile = "13700000001";
        screens.type(R.id.et_account, mobile);
        screens.click(R.id.btn_countdown);
        screens.waitUntil(() -> AccountEndpoints.sentCode(mobile, "login") != null);
        String code = AccountEndpoints.sentCode(mobile, "login");

        screens.type(R.id.et_verify_code, "000000".equals(code) ? "111111" : "000000");
        screens.click(R.id.tv_login_btn);
        screens.waitUntil(() -> "验证码错误".equals(screens.lastToast()));
        assertTrue(UserSession.isLoggedOut());
        assertFalse(login.isFinishing());

        screens.type(R.id.et_verify_code, code);
        screens.click(R.id.tv_login_btn);
        screens.waitUntil(login::isFinishing);
        assertEquals(mobile, UserSession.getCurrentUser().getMobile());
    }

    @Test
    public void oneKeyLoginUsesTheDevicesNumber() throws Exception {
        screens.device.sim("13700000002");
        FlashLoginHelper.init(screens.app);
        screens.device.settle(300);
        FlashLoginHelper.getInstance().oneKeyLogin(screens.app, null);
        screens.device.settle(500);
        screens.device.click("\"本机号码一键登录\"");
        screens.waitUntil(() -> UserSession.getCurrentUser() != null);
        assertEquals("13700000002", UserSession.getCurrentUser().getMobile());
    }

    @Test
    public void theCodeButtonCountsDownWhenAnotherExists() throws Exception {
        Activity login = screens.open("settings", "login");
        CountDownButton button = (CountDownButton) login.findViewById(R.id.btn_countdown);
        // another screen's code button
        new CountDownButton(login);
        button.startCountDown(1);
        assertFalse(button.isEnabled());
        screens.waitUntil(button::isEnabled);
    }
}
