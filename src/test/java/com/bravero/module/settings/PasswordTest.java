package com.bravero.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.DeviceId;
import com.bravero.module.settings.activity.MsgAuthCodeActivity;
import com.bravero.module.settings.activity.PhoneLoginPasswordActivity;
import com.bravero.module.settings.activity.PhoneRegisterActivity;
import com.bravero.router.UrlOpener;
import com.bravero.stubserver.AccountEndpoints;
import com.bravero.stubserver.BackendServer;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Registering with a phone, the image captcha and the SMS code (a missing or wrong captcha refused), finding
 * the password again the same way, and logging in with the password (a wrong one refused); then
 * changing it from account management.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasswordTest {
    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void tearDown() {
        UserSession.setCurrentUser(null, false);
    }

    /** PhoneRegisterActivity then MsgAuthCodeActivity for one flow, as the app opens them. */
    private void phoneFlow(int invokeTag, String mobile, String password) throws Exception {
        Bundle args = new Bundle();
        args.putInt("EXTRA_INVOKE_TAG", invokeTag);
        UrlOpener.open(screens.app, "settings", "PhoneRegister", args);
        screens.device.settle(800);
        codeAndPassword(invokeTag, mobile, password);
    }

    /** The open PhoneRegisterActivity's captcha step, then MsgAuthCodeActivity's SMS code and password. */
    private void codeAndPassword(int invokeTag, String mobile, String password) throws Exception {
        Activity first = screens.device.current();
        assertTrue(first instanceof PhoneRegisterActivity);
        screens.type(R.id.phone_input_layout, mobile);
        screens.click(R.id.tv_next_btn);
        screens.waitUntil(() -> "请输入图形验证码".equals(screens.lastToast()));
        screens.type(R.id.img_auth_code_layout, "0000".equals(AccountEndpoints.captchaAnswer(DeviceId.getDeviceId())) ? "1111" : "0000");
        screens.click(R.id.tv_next_btn);
        screens.waitUntil(() -> "图形验证码错误".equals(screens.lastToast()));
        assertTrue(screens.device.current() instanceof PhoneRegisterActivity);

        screens.device.settle(500);
        screens.waitUntil(() -> AccountEndpoints.captchaAnswer(DeviceId.getDeviceId()) != null);
        screens.type(R.id.img_auth_code_layout, AccountEndpoints.captchaAnswer(DeviceId.getDeviceId()));
        screens.click(R.id.tv_next_btn);
        screens.waitUntil(() -> screens.device.current() instanceof MsgAuthCodeActivity);
        Activity second = screens.device.current();
        assertTrue(second instanceof MsgAuthCodeActivity);
        String action = invokeTag == 272 ? "reg" : invokeTag == 273 ? "passwd_change" : "findpwd";
        screens.type(R.id.msg_auth_code_layout, AccountEndpoints.sentCode(mobile, action));
        screens.type(R.id.password_input_layout, password);
        screens.click(R.id.tv_next_btn);
        screens.waitUntil(second::isFinishing);
        // the device hands second's result back to first
        screens.waitUntil(first::isFinishing);
    }

    private void passwordLogin(String mobile, String password) {
        screens.open("settings", "login");
        screens.click(R.id.tv_use_pw_login);
        assertTrue(screens.device.current() instanceof PhoneLoginPasswordActivity);
        screens.type(R.id.et_account, mobile);
        screens.type(R.id.et_password, password);
        screens.click(R.id.tv_login_btn);
    }

    /** The stand-in's own handler of a path, for a test that wraps it and puts it back. */
    @SuppressWarnings("unchecked")
    private static BackendServer.Handler handlerOf(BackendServer server, String path) throws Exception {
        java.lang.reflect.Field routes = BackendServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        return ((java.util.Map<String, BackendServer.Handler>) routes.get(server)).get(path);
    }

    @Test
    public void registerFindAndChangeThePasswordAndLogInWithIt() throws Exception {
        String mobile = "13600000001";
        // registration as a btime link opens it (its query's tag arrives as text), drawing one captcha
        BackendServer server = BackendServer.start();
        BackendServer.Handler draw = handlerOf(server, "/user/rimgcode");
        AtomicInteger draws = new AtomicInteger();
        server.on("/user/rimgcode", request -> {
            draws.incrementAndGet();
            return draw.handle(request);
        });
        try {
            UrlOpener.open(Robolectric.buildActivity(Activity.class).setup().get(), "btime://v1/goto/phone_verification?EXTRA_INVOKE_TAG=272");
            screens.device.settle(800);
            assertEquals("the captcha the page shows is the one the server keeps", 1, draws.get());
        } finally {
            server.on("/user/rimgcode", draw);
        }
        codeAndPassword(272, mobile, "first-pass1");
        assertEquals(mobile, UserSession.getCurrentUser().getMobile());

        UserSession.setCurrentUser(null, false);
        phoneFlow(274, mobile, "second-pass2");

        UserSession.setCurrentUser(null, false);
        passwordLogin(mobile, "first-pass1");
        screens.waitUntil(() -> "手机号或密码错误".equals(screens.lastToast()));
        assertTrue(UserSession.isLoggedOut());
        assertFalse(screens.device.current().isFinishing());

        screens.type(R.id.et_password, "second-pass2");
        screens.click(R.id.tv_login_btn);
        screens.waitUntil(() -> UserSession.getCurrentUser() != null);
        assertEquals(mobile, UserSession.getCurrentUser().getMobile());

        // changed from account management while signed in, then the new one logs in
        screens.open("settings", "accountmanager");
        screens.click(R.id.layout_change_password);
        codeAndPassword(273, mobile, "third-pass3");
        UserSession.setCurrentUser(null, false);
        passwordLogin(mobile, "third-pass3");
        screens.waitUntil(() -> UserSession.getCurrentUser() != null);
        assertEquals(mobile, UserSession.getCurrentUser().getMobile());
    }

    @Test
    public void passwordLoginSendsThePasswordInTheRequestBody() throws Exception {
        BackendServer server = BackendServer.start();
        BackendServer.Handler login = handlerOf(server, "/user/login");
        StringBuilder sent = new StringBuilder();
        server.on("/user/login", request -> {
            sent.append(request.method).append(' ').append(request.bodyText());
            return login.handle(request);
        });
        try {
            passwordLogin("13600000002", "some-pass1");
            screens.waitUntil(() -> "手机号或密码错误".equals(screens.lastToast()));
        } finally {
            server.on("/user/login", login);
        }
        assertTrue(sent.toString(), sent.toString().startsWith("POST password="));
    }
}
