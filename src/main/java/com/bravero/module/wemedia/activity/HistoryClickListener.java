/*
 * Click listener that passes each click, with the clicked view, to the onClick method of the
 * captured MyPlayHistoryActivity.
 */
package com.bravero.module.wemedia.activity;

import android.view.View;

final class HistoryClickListener implements View.OnClickListener {
    private final MyPlayHistoryActivity activity;

    private HistoryClickListener(MyPlayHistoryActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MyPlayHistoryActivity activity) {
        return new HistoryClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        // A plain forward with no filtering, so the activity's onClick sees every click this
        // listener receives.
        activity.onClick(view);
    }
}
