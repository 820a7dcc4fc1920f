package com.bravero.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.function.Consumer;

/**
 * Stand-ins for the WeChat, QQ and Weibo client apps on the device (their makers' apps are not
 * here). {@link #install} puts one on the device (its package; WeChat's with WeChat's signing
 * certificate and open SDK level, which the WeChat SDK checks), and an installed client answers the
 * app's sign-in and share requests as its user agrees to them: WeChat hands its answer (an auth code
 * of the client's signed-in user, or "shared") to the app's PACKAGE.wxapi.WXEntryActivity, QQ and
 * Weibo's sign-in hand back RESULT_OK to the asking activity, which their screen covers meanwhile (it
 * is paused under the client, gets the result, then resumes), Weibo's share answers to the app's
 * ACTION_SDK_REQ_ACTIVITY screen.
 */
public final class Clients {
    public static final String WECHAT = "com.tencent.mm";
    public static final String QQ = "com.tencent.mobileqq";
    public static final String WEIBO = "com.sina.weibo";
    /** The auth code the WeChat client gives for its signed-in user (the backend stand-in keys the account by it). */
    public static final String WECHAT_CODE = "wx-code-of-device-user";

    private Clients() {
    }

    /** Installs a client: "wechat", "qq" or "weibo" (or its package name). */
    public static void install(Context context, String name) {
        String packageName = "wechat".equals(name) ? WECHAT : "qq".equals(name) ? QQ : "weibo".equals(name) ? WEIBO : name;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        if (WECHAT.equals(packageName)) {
            try {
                Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
                signature.setAccessible(true);
                info.signatures = new Signature[] {new Signature((String) signature.get(null))};
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            info.applicationInfo.metaData = new Bundle();
            info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x27000D00);
        }
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /**
     * Whether the request goes to an installed client; if so the client answers it: agreed, done. An
     * answer given as a result runs through {@code underClient}, which holds the asking activity
     * paused under the client's screen until the answer is in.
     */
    static boolean answer(Context app, Intent request, Activity asking, PrintStream out, Consumer<Runnable> underClient) {
        ComponentName component = request.getComponent();
        String packageName = component != null ? component.getPackageName() : request.getPackage();
        if (packageName == null || !installed(app, packageName)) {
            return false;
        }
        out.println("--- " + packageName + " answers the app: agreed");
        Bundle extras = request.getExtras() == null ? new Bundle() : request.getExtras();
        if (WECHAT.equals(packageName)) {
            BaseResp resp;
            if (extras.getInt("_wxapi_command_type") == ConstantsAPI.COMMAND_SENDAUTH) {
                SendAuth.Req req = new SendAuth.Req(extras);
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = WECHAT_CODE;
                auth.state = req.state;
                resp = auth;
            } else {
                resp = new SendMessageToWX.Resp();
            }
            resp.transaction = extras.getString("_wxapi_basereq_transaction");
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            weChatAnswers(app, resp);
        } else if (WEIBO.equals(packageName) && "com.sina.weibo.sdk.action.ACTION_WEIBO_ACTIVITY".equals(request.getAction())) {
            app.startActivity(weiboAnswer(app, request, 0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (asking != null) {
            underClient.accept(() -> shadowOf(asking).receiveResult(request, Activity.RESULT_OK, new Intent()));
        }
        return true;
    }

    private static boolean installed(Context app, String packageName) {
        try {
            app.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** WeChat hands its answer to the app, as the client does: to the app's PACKAGE.wxapi.WXEntryActivity. */
    public static void weChatAnswers(Context app, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
    }

    /** Weibo's answer to a share request (0 shared, 1 cancelled, 2 failed), for the app's Weibo screen. */
    public static Intent weiboAnswer(Context app, Intent request, int errCode) {
        Intent answer = new Intent("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY").setPackage(app.getPackageName());
        answer.putExtra("_weibo_resp_errcode", errCode);
        answer.putExtra("_weibo_transaction", request.getStringExtra("_weibo_transaction"));
        return answer;
    }
}
