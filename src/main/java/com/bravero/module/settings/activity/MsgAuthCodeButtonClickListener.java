/*
 * Click listener bound to one MsgAuthCodeActivity. create wraps the activity, and each click
 * passes that activity and the clicked view to the static MsgAuthCodeActivity.access$10600.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class MsgAuthCodeButtonClickListener implements View.OnClickListener {
    private final MsgAuthCodeActivity activity;

    private MsgAuthCodeButtonClickListener(MsgAuthCodeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MsgAuthCodeActivity activity) {
        return new MsgAuthCodeButtonClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        MsgAuthCodeActivity.access$10600(activity, view);
    }
}
