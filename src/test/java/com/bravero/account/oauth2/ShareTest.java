package com.bravero.account.oauth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bravero.account.AccountManager;
import com.bravero.account.AccountTestSupport;
import com.bravero.account.oauth2.qq.QqShareHelper;
import com.bravero.account.oauth2.qq.QqShareManager;
import com.bravero.account.oauth2.qq.QzoneShare;
import com.bravero.account.oauth2.weibo.WeiboEntryActivity;
import com.bravero.account.oauth2.weibo.WeiboShare;
import com.bravero.account.oauth2.wxapi.WXEntryActivity;
import com.bravero.account.oauth2.wxapi.WeChatShareHelper;
import com.bravero.account.user.ShareInfo;
import com.bravero.start.Clients;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Sharing a news link to WeChat, Moments, QQ, Qzone and Weibo: each request goes to its client,
 * and the client's answer (success, cancel, failure) reaches the listeners with the channel's id;
 * a missing client is reported as uninstalled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareTest {
    private final AccountTestSupport.RecordingListener listener = new AccountTestSupport.RecordingListener();
    private final ShareInfo news = new ShareInfo("https://news.example/a/1.html", "n1", "标题", "摘要",
            "https://news.example/a/1.jpg", null, 0);
    private Application app;
    private Activity screen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        AccountManager.addListener(listener);
    }

    @After
    public void tearDown() {
        AccountManager.removeListener(listener);
    }

    private void weChatAnswers(int errCode) {
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        Clients.weChatAnswers(app, resp);
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void qqAnswers(int requestCode, int resultCode) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Tencent.QQ_PACKAGE, request.intent.getComponent().getPackageName());
        assertEquals(requestCode, request.requestCode);
        Tencent.onActivityResultData(requestCode, resultCode, new Intent(), QqShareManager.getListener());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void weiboAnswers(int errCode) {
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("com.sina.weibo", request.intent.getPackage());
        Robolectric.buildActivity(WeiboEntryActivity.class, Clients.weiboAnswer(app, request.intent, errCode)).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void weChatAndMoments() throws Exception {
        WeChatShareHelper.shareWebpage(app, news, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("uninstalled:1", listener.events.get(0));

        Clients.install(app, "wechat");
        WeChatShareHelper.shareWebpage(app, news, false);
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        WeChatShareHelper.shareWebpage(app, news, true);
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        WeChatShareHelper.shareWebpage(app, news, true);
        weChatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED);
        AccountTestSupport.waitUntil(() -> listener.events.size() >= 4);
        assertEquals("[uninstalled:1, shareSuccess:1, shareCancel, shareFailed:1]", listener.events.toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureThatCannotBeReadIsStillSentToWeChat() throws Exception {
        Clients.install(app, "wechat");
        WeChatShareHelper.shareImage(app, app.getCacheDir() + "/share/gone.jpg", null, false);
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        AccountTestSupport.waitUntil(() -> listener.events.contains("shareSuccess:1"));
    }

    @Test
    public void qqAndQzone() throws Exception {
        QqShareHelper.shareToQq(screen, news);
        shadowOf(Looper.getMainLooper()).idle();
        Clients.install(app, "qq");
        QqShareHelper.shareToQq(screen, news);
        qqAnswers(Tencent.REQUEST_QQ_SHARE, Activity.RESULT_OK);
        QzoneShare.share(screen, news);
        qqAnswers(Tencent.REQUEST_QZONE_SHARE, Activity.RESULT_CANCELED);
        // nothing to share: the QQ SDK refuses the request itself
        QzoneShare.share(screen, new ShareInfo("", "n2", "标题", "摘要", "", null, 0));
        AccountTestSupport.waitUntil(() -> listener.events.size() >= 4);
        assertEquals("[uninstalled:3, shareSuccess:3, shareCancel, shareFailed:3]", listener.events.toString());
    }

    @Test
    public void weibo() throws Exception {
        WeiboShare.share(screen, news);
        Clients.install(app, "weibo");
        WeiboShare.share(screen, news);
        weiboAnswers(0);
        WeiboShare.share(screen, news);
        weiboAnswers(1);
        WeiboShare.share(screen, news);
        weiboAnswers(2);
        AccountTestSupport.waitUntil(() -> listener.events.size() >= 4);
        assertEquals("[uninstalled:2, shareSuccess:2, shareCancel, shareFailed:2]", listener.events.toString());
    }
}
