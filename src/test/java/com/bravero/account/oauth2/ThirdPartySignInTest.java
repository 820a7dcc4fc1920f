package com.bravero.account.oauth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.bravero.account.AccountManager;
import com.bravero.account.AccountTestSupport;
import com.bravero.account.R;
import com.bravero.account.oauth2.qh360.activity.Qh360LoginActivity;
import com.bravero.account.oauth2.qq.QqLoginHelper;
import com.bravero.account.oauth2.wxapi.WXEntryActivity;
import com.bravero.account.user.UserSession;
import com.bravero.start.Clients;
import com.bravero.start.Device;
import com.bravero.stubserver.BackendServer;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Third-party sign-in: the QQ and WeChat answers reach the app's listeners and end in
 * /user/authlogin (a session) or /user/authBind; a cancel, a missing client and an account bound
 * elsewhere are told apart. The 360 page loads its authorize URL from the server setting and signs in
 * with the code it is sent back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThirdPartySignInTest {
    private final AccountTestSupport.RecordingListener listener = new AccountTestSupport.RecordingListener();
    private Application app;
    private Activity screen;

    @Before
    public void setUp() {
        BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        AccountManager.addListener(listener);
    }

    @After
    public void tearDown() {
        AccountManager.removeListener(listener);
        UserSession.setCurrentUser(null, false);
    }

    /** QQ's answer to the request the screen started, handed over as the login screens do. */
    private void qqAnswers(int resultCode) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Tencent.QQ_PACKAGE, request.intent.getComponent().getPackageName());
        assertEquals(11101, request.requestCode);
        Tencent.onActivityResultData(request.requestCode, resultCode, new Intent(), QqLoginHelper.authListener);
    }

    /** WeChat answers the app as the WeChat client does (to PACKAGE.wxapi.WXEntryActivity), here for the code of one of its users. */
    private void weChatAnswers(String state, String code, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = state;
        Clients.weChatAnswers(app, resp);
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName() + ".wxapi.WXEntryActivity", answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
    }

    @Test
    public void qqSignInLogsInThroughAuthLogin() throws Exception {
        QqLoginHelper.loginQq(screen);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(listener.events.contains("uninstalled:3"));

        Clients.install(app, "qq");
        QqLoginHelper.loginQq(screen);
        qqAnswers(Activity.RESULT_CANCELED);
        AccountTestSupport.waitUntil(() -> listener.events.contains("loginCancel"));
        assertTrue(UserSession.isLoggedOut());

        QqLoginHelper.loginQq(screen);
        qqAnswers(Activity.RESULT_OK);
        AccountTestSupport.waitUntil(() -> listener.events.contains("loginSuccess:3"));
        assertTrue(UserSession.getCurrentUser().getNickname().startsWith("QQ用户"));
    }

    @Test
    public void weChatSignInThenBindingAnAccountBoundElsewhereIsRefused() throws Exception {
        weChatAnswers("AUTH_LOGIN", "wx-code-of-first", BaseResp.ErrCode.ERR_OK);
        AccountTestSupport.waitUntil(() -> listener.events.contains("loginSuccess:1"));
        String first = UserSession.getCurrentUser().getUid();
        assertTrue(UserSession.getCurrentUser().getNickname().startsWith("微信用户"));

        weChatAnswers("AUTH_LOGIN", "wx-code-of-second", BaseResp.ErrCode.ERR_USER_CANCEL);
        AccountTestSupport.waitUntil(() -> listener.events.contains("loginCancel"));
        assertEquals(first, UserSession.getCurrentUser().getUid());

        // a second WeChat account signs in, then tries to bind the first one's WeChat
        weChatAnswers("AUTH_LOGIN", "wx-code-of-second", BaseResp.ErrCode.ERR_OK);
        AccountTestSupport.waitUntil(() -> !first.equals(UserSession.getCurrentUser().getUid()));
        weChatAnswers("AUTH_BIND", "wx-code-of-first", BaseResp.ErrCode.ERR_OK);
        AccountTestSupport.waitUntil(() -> listener.events.contains("bindSuccess:1"));
        assertEquals(1003, listener.lastBind.getErrno());
        assertEquals(first, listener.lastBind.getData().getUid());

        weChatAnswers("AUTH_BIND", "wx-code-of-third", BaseResp.ErrCode.ERR_OK);
        AccountTestSupport.waitUntil(() -> listener.lastBind.getErrno() == 0);
    }

    @Test
    public void aBindingAuthorizationThatFailsIsToldAsABindFailure() throws Exception {
        Clients.install(app, "qq");
        QqLoginHelper.authorize(screen, "AUTH_BIND");
        // QQ answers the binding's authorization with an empty result
        QqLoginHelper.authListener.onComplete(new JSONObject());
        AccountTestSupport.waitUntil(() -> listener.events.contains("bindFailed:3"));

        weChatAnswers("AUTH_BIND", null, BaseResp.ErrCode.ERR_AUTH_DENIED);
        AccountTestSupport.waitUntil(() -> listener.events.contains("bindFailed:1"));
        assertFalse(listener.events.toString(), listener.events.contains("loginFailed:3") || listener.events.contains("loginFailed:1"));
    }

    @Test
    public void weChatSignInThatCannotReachTheServerClosesItsScreen() throws Exception {
        String server = System.getProperty(BackendServer.SETTING);
        System.setProperty(BackendServer.SETTING, "http://127.0.0.1:1/");
        try {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.code = "wx-code-of-first";
            resp.state = "AUTH_LOGIN";
            Clients.weChatAnswers(app, resp);
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            AccountTestSupport.waitUntil(() -> listener.events.contains("loginFailed:1"));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(entry.isFinishing());
        } finally {
            System.setProperty(BackendServer.SETTING, server);
        }
    }

    @Test
    public void qh360PageAuthorizesOnTheServerOfTheSettingAndLogsIn() throws Exception {
        Intent intent = new Intent(app, Qh360LoginActivity.class).putExtra("ACCOUNT_MANAGER_TYPE", "AUTH_LOGIN");
        Qh360LoginActivity page = Robolectric.buildActivity(Qh360LoginActivity.class, intent).setup().get();
        WebView webView = (WebView) page.findViewById(R.id.webView);
        String authorize = shadowOf(webView).getLastLoadedUrl();
        assertTrue(authorize, authorize.startsWith(System.getProperty("bjtime.server") + "oauth2/authorize?client_id=YOUR_360_APP_KEY&response_type=code"));

        // the page the WebView shows links back with a code; following it hands the URL to the page's client
        String html;
        try (InputStream in = new URL(authorize).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
        assertTrue(html, link.find());
        Device.link(webView, link.group(1));
        AccountTestSupport.waitUntil(() -> listener.events.contains("loginSuccess:4"));
        assertTrue(UserSession.getCurrentUser().getNickname().startsWith("360用户"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void qh360PageFollowsAPhoneLinkWithoutSigningIn() {
        Intent intent = new Intent(app, Qh360LoginActivity.class).putExtra("ACCOUNT_MANAGER_TYPE", "AUTH_LOGIN");
        Qh360LoginActivity page = Robolectric.buildActivity(Qh360LoginActivity.class, intent).setup().get();
        WebView webView = (WebView) page.findViewById(R.id.webView);

        // a service line on the page: a tel: link carries no code
        Device.link(webView, "tel:4006822360");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tel:4006822360", shadowOf(webView).getLastLoadedUrl());
        assertTrue(listener.events.isEmpty());
        assertFalse(page.isFinishing());
    }
}
