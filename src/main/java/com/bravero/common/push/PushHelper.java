/*
 * Static wrappers over the com.igexin PushManager singleton for starting, switching and querying
 * push and binding an alias, plus Android notification checks and a shortcut to the app's
 * notification settings. init registers the push service and the intent service that receives
 * messages, so it runs before the other push calls. A payload parser is kept in a static field
 * that any code can set and that package code reads through getParser.
 */
package com.bravero.common.push;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.igexin.sdk.PushManager;

/**
 * Helper模块对push功能进行封装
 */
public class PushHelper {
    /**
     * 初始化push服务并注册消息接收服务
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // The SDK is initialized with BTPushService before BTIntentService is registered to
        // receive messages, both with the same context.
        PushManager.getInstance().initialize(context, BTPushService.class);
        PushManager.getInstance().registerPushIntentService(context, BTIntentService.class);
    }

    /**
     * 打开push服务
     */
    public static void turnOnPush(Context context) {
        PushManager.getInstance().turnOnPush(context);
    }

    /**
     * 关闭push服务
     */
    public static void turnOffPush(Context context) {
        PushManager.getInstance().turnOffPush(context);
    }

    /**
     * 查看push服务状态
     */
    public static boolean isPushTurnedOn(Context context) {
        return PushManager.getInstance().isPushTurnedOn(context);
    }

    /**
     * 获取ClientId
     */
    public static String getClientId(Context context) {
        return PushManager.getInstance().getClientid(context);
    }

    /**
     * 别名绑定
     */
    public static boolean bindAlias(Context context, String alias, String sn) {
        return PushManager.getInstance().bindAlias(context, alias, sn);
    }

    /**
     * Whether the user lets this app show notifications.
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens the system notification settings of this app.
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ACTIVITY_NEW_TASK lets this start the settings screen from a non-Activity context
        // such as the application context.
        context.startActivity(intent);
    }

    /**
     * Stays null until setParser is called, so code reading getParser has to handle a null parser.
     */
    public static PayloadParser parser = null;

    public static void setParser(PayloadParser parser) {
        PushHelper.parser = parser;
    }

    static PayloadParser getParser() {
        return parser;
    }

    public interface PayloadParser {
        void onText(String text);
        void onBytes(byte[] buffer);
    }
}
