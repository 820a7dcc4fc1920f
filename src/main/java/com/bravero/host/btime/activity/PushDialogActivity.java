/*
 * Shows the push-permission prompt as its own activity. Opening settings awards points, shows a
 * toast, runs the optional callback passed in the intent and closes; the close icon just finishes.
 */
package com.bravero.host.btime.activity;

import android.os.Bundle;

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.base_utilities.ToastHelper;
import com.bravero.bjtime.R;
import com.bravero.common.push.PushHelper;
import common.utils.cache.AppConfigStore;
import common.utils.utils.PointsToast;

public class PushDialogActivity extends com.trello.rxlifecycle.components.support.RxAppCompatActivity {

    public static String actionExtraKey = "Action1";

    rx.functions.Action1 onOpenCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_push_dialog);

        if(null != getIntent()){
            // The callback is read as a Serializable extra under actionExtraKey and may be absent.
            onOpenCallback = (rx.functions.Action1)getIntent().getSerializableExtra(actionExtraKey);
        }

        findViewById(R.id.iv_close).setOnClickListener(v -> finish());

        findViewById(R.id.open_push).setOnClickListener(v -> {
            PushHelper.openNotificationSettings(this);
            PointsToast.requestPoints(false, this, "app_open_push", "", "", "", 12);
            ToastHelper.show("已打开通知！");
            if (onOpenCallback != null) {
                onOpenCallback.call(0);
            }
            finish();
        });

        // Stores the current version code as soon as the prompt is created, before either button
        // is used.
        AppConfigStore.setShowPushDialogVersionCode(BTimeUtils.AppInfo.getVersionCode());
    }


}
