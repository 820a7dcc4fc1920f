/*
 * Negative-button handler for EditDialog. It passes the dialog and the trimmed text of its edit
 * field to a caller-supplied Action2.
 */
package common.utils.utils.dialog;

import android.view.View;
import rx.functions.Action2;

/**
 * 取消按钮的监听器
 */
final class CallbackNegativeListener implements View.OnClickListener {
    private final Action2 negativeAction;
    private final EditDialog dialog;

    private CallbackNegativeListener(Action2 negativeAction, EditDialog dialog) {
        this.negativeAction = negativeAction;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(final Action2 negativeAction, EditDialog dialog) {
        return new CallbackNegativeListener(negativeAction, dialog);
    }

    @Override
    public void onClick(View v) {
        // The dialog is not dismissed here; the action receives it and decides. The second
        // argument is null when the layout has no edit field.
        negativeAction.call(dialog, dialog.setupViews());
    }
}
