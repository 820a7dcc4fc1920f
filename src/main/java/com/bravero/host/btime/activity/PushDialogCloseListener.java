package com.bravero.host.btime.activity;

import android.view.View;

/**
 * Closes PushDialogActivity on each click, as its close button does; one instance can serve
 * several views.
 */
final class PushDialogCloseListener implements View.OnClickListener {

    // Should keep activity's reference
    private final PushDialogActivity activity;

    private PushDialogCloseListener(PushDialogActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PushDialogActivity activity) {
        return new PushDialogCloseListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
