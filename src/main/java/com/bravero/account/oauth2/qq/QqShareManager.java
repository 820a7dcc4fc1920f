/*
 * Lazily creates and caches, in static fields, one Tencent SDK instance built from the configured
 * QQ app key and one share listener. The listener shows a toast for each share outcome and reports
 * it to AccountManager, passing 3 for both success and failure. Each getter checks its field for
 * null and builds the object only on the first call.
 */
package com.bravero.account.oauth2.qq;

import android.content.Context;

import com.bravero.account.AccountManager;
import com.bravero.account.R;
import com.bravero.account.config.AppConfig;
import com.bravero.base_utilities.ToastUtil;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QqShareManager {

    public static Tencent tencent;
    public static EmptyUiListener listener;
    /**
     * Read once when the class is initialized, so the QQ_APP_KEY setting must be available before
     * QqShareManager is first used.
     */
    private static String appKey = AppConfig.getString("QQ_APP_KEY");

    /**
     * 获取Tencent对象
     */
    public static Tencent getTencent(Context context) {
        // Created on the first call only; later calls ignore the context they are given and return
        // the cached instance.
        if (tencent == null) {
            tencent = Tencent.createInstance(appKey, context);
        }

        return tencent;
    }

    /**
     * 获取listener
     */
    public static EmptyUiListener getListener() {
        if (listener == null) {
            // Anonymous subclass that overrides all three callbacks; its super calls do nothing
            // because the base methods are empty.
            listener = new EmptyUiListener() {
                @Override
                public void onError(UiError uiError) {
                    super.onError(uiError);
                    ToastUtil.show(R.string.share_err);
                    AccountManager.notifyShareFailed(3);
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    ToastUtil.show(R.string.share_cancel);
                    AccountManager.notifyShareCancel();
                }

                @Override
                public void onComplete(Object o) {
                    super.onComplete(o);
                    ToastUtil.show(R.string.share_ok);
                    AccountManager.notifyShareSuccess(3);
                }
            };
        }

        return listener;
    }
}
