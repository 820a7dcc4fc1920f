/*
 * Click listener bound to one MsgAuthCodeActivity. create wraps the activity, and each click
 * passes that activity and the clicked view to the static MsgAuthCodeActivity.access$10700.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class MsgAuthCodeViewClickListener implements View.OnClickListener {
    private final MsgAuthCodeActivity activity;

    private MsgAuthCodeViewClickListener(MsgAuthCodeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MsgAuthCodeActivity activity) {
        return new MsgAuthCodeViewClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        MsgAuthCodeActivity.access$10700(activity, view);
    }
}
