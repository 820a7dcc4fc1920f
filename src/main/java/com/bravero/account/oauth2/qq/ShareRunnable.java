/*
 * Carries an Activity and a share Bundle from QqShareHelper.postShare to the moment the posted
 * task runs. run refreshes QqShareHelper.tencentInstance and stops quietly if it is null;
 * otherwise it calls shareToQQ with QqShareManager's listener, or, when com.tencent.open.d.j.a
 * returns false, shows the uninstalled message and reports it with 3.
 */
package com.bravero.account.oauth2.qq;

import android.app.Activity;
import android.os.Bundle;

import com.bravero.account.AccountManager;
import com.bravero.account.R;
import com.bravero.base_utilities.ToastUtil;

final class ShareRunnable implements Runnable {
    private final Activity activity;
    private final Bundle params;

    private ShareRunnable (Activity activity, Bundle params) {
        this.activity = activity;
        this.params = params;
    }

    public static Runnable create(Activity activity, Bundle params) {
        return new ShareRunnable(activity, params);
    }

    @Override
    public void run() {
        QqShareHelper.tencentInstance = QqShareManager.getTencent(activity.getApplicationContext());
        if (QqShareHelper.tencentInstance != null) {
            if (com.tencent.open.d.j.a(activity.getApplicationContext())) {
                QqShareHelper.tencentInstance.shareToQQ(activity, params, QqShareManager.getListener());
            } else {
                ToastUtil.show(R.string.share_qq_uninstalled);
                AccountManager.notifyUninstalled(3);
            }
        }

    }
}
