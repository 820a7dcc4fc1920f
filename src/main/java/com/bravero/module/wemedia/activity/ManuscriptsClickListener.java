package com.bravero.module.wemedia.activity;

import android.view.View;

/**
 * Forwards every click to MyManuscriptsActivity.onBackClicked with the captured activity and the
 * clicked view.
 */
final class ManuscriptsClickListener implements View.OnClickListener {
    private final MyManuscriptsActivity activity;

    private ManuscriptsClickListener(MyManuscriptsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MyManuscriptsActivity activity) {
        return new ManuscriptsClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        MyManuscriptsActivity.onBackClicked(activity, view);
    }
}
