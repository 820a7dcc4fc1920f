/*
 * Click listener that forwards each click and its view, with the bound dialog activity, to
 * PushDialogActivity.access$8500; unlike PushDialogCloseListener, it does not finish the activity
 * itself.
 */
package com.bravero.host.btime.activity;

import android.view.View;

final class PushDialogConfirmListener implements View.OnClickListener {

    // Should keep activity's reference
    private final PushDialogActivity activity;

    private PushDialogConfirmListener(PushDialogActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PushDialogActivity activity) {
        return new PushDialogConfirmListener(activity);
    }

    @Override
    public void onClick(View v) {
        PushDialogActivity.access$8500(activity, v);
    }
}
