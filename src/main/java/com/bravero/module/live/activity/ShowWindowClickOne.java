/*
 * Click listener bound to one ShowWindowActivity. Each click passes that activity and the clicked
 * view to the static ShowWindowActivity.onNoNetClick.
 */
package com.bravero.module.live.activity;

import android.view.View;

final class ShowWindowClickOne implements View.OnClickListener {
    private final ShowWindowActivity activity;

    private ShowWindowClickOne(ShowWindowActivity showWindowActivity) {
        this.activity = showWindowActivity;
    }

    public static View.OnClickListener create(ShowWindowActivity showWindowActivity) {
        // A separate listener per call, holding only the activity.
        return new ShowWindowClickOne(showWindowActivity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ShowWindowActivity.onNoNetClick(this.activity, view);
    }
}
