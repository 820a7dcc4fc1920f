/*
 * Click listener bound to one NicknameEditActivity. create wraps the activity, and each click
 * passes that activity and the clicked view to the static NicknameEditActivity.access$9300.
 */
package com.bravero.module.settings.activity;

import android.view.View;

final class NicknameEditClearClickListener implements View.OnClickListener {
    private final NicknameEditActivity activity;

    private NicknameEditClearClickListener(NicknameEditActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(NicknameEditActivity activity) {
        return new NicknameEditClearClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        NicknameEditActivity.access$9300(activity, view);
    }
}
