/*
 * Handles the OK button of DebugVersionDialog: it closes the dialog, saves the edit text's content
 * as the debug version, then runs the dialog's okCallback if one is set.
 */
package com.bravero.module.settings.dialog;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import common.utils.cache.AppConfigStore;

final class OkClickListener implements View.OnClickListener {

    private final DebugVersionDialog dialog;
    private final AppCompatEditText editText;

    private OkClickListener(DebugVersionDialog dialog, AppCompatEditText editText) {
        this.dialog = dialog;
        this.editText = editText;
    }

    public static View.OnClickListener create(DebugVersionDialog dialog, AppCompatEditText editText) {
        return new OkClickListener(dialog, editText);
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // Saving comes before the callback, so the callback can read the new value from
        // AppConfigStore.
        AppConfigStore.setDebugVersion(editText.getText().toString());
        if (dialog.okCallback != null)
            dialog.okCallback.call();
    }
}
