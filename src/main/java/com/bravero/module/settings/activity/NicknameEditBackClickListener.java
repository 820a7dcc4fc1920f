/*
 * Click listener bound to one NicknameEditActivity. create wraps the activity, and each click
 * passes that activity and the clicked view to the static NicknameEditActivity.access$10500.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class NicknameEditBackClickListener implements View.OnClickListener {
    private final NicknameEditActivity activity;

    private NicknameEditBackClickListener(NicknameEditActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(NicknameEditActivity activity) {
        return new NicknameEditBackClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        NicknameEditActivity.access$10500(activity, view);
    }
}
