/*
 * Positive-button handler for EditDialog. It hands the dialog and the trimmed edit-field text to a
 * caller-supplied Action2.
 */
package common.utils.utils.dialog;

import android.view.View;
import rx.functions.Action2;

/**
 * 确定按钮的监听器
 */
final class CallbackPositiveListener implements View.OnClickListener {
    private final Action2 positiveAction;
    private final EditDialog dialog;

    private CallbackPositiveListener(Action2 positiveAction, EditDialog dialog) {
        this.positiveAction = positiveAction;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(final Action2 positiveAction, EditDialog dialog) {
        return new CallbackPositiveListener(positiveAction, dialog);
    }

    @Override
    public void onClick(View v) {
        // Nothing is dismissed here, so the dialog stays open unless the action dismisses it
        // through the DialogInterface it receives.
        positiveAction.call(dialog, dialog.setupViews());
    }
}
