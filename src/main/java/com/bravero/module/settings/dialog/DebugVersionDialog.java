/*
 * Shows a bottom, full-width dialog for editing a stored debug version string. The edit text is
 * prefilled from AppConfigStore; Cancel closes the dialog through CancelClickListener, and OK,
 * through OkClickListener, saves the text and then runs the callback given to show.
 */
package com.bravero.module.settings.dialog;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.bravero.module.settings.R;

import common.utils.cache.AppConfigStore;
import common.utils.widget.shareWindow.ShareDialog;

import rx.functions.Action0;

public class DebugVersionDialog {
    private ShareDialog dialog;
    /**
     * Read by OkClickListener after saving; replaced on each show and may be null.
     */
    Action0 okCallback;

    private Context context;

    public DebugVersionDialog(Context context) {
        this.context = context;
        buildDialog();
    }

    private void buildDialog() {
        View view = View.inflate(context, R.layout.dialog_debug_version, null);
        AppCompatEditText editText = (AppCompatEditText) view.findViewById(R.id.et_version);
        String version = AppConfigStore.getDebugVersion();
        if (!TextUtils.isEmpty(version)) {
            editText.setText(version);
            // Places the cursor after the prefilled text.
            editText.setSelection(version.length());
        }

        view.findViewById(R.id.tv_cancel).setOnClickListener(CancelClickListener.create(this));
        view.findViewById(R.id.tv_ok).setOnClickListener(OkClickListener.create(this, editText));

        // The dialog is built in the constructor, so show normally reuses it rather than
        // rebuilding.
        dialog = new ShareDialog(context, view);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setFullWidth(true);
        dialog.setCancelOnTouchOutside(false);
    }

    public void show(Action0 onClickOKCallback) {
        if (dialog == null) {
            buildDialog();
        }
        // Stored before showing so a click on OK always sees the callback of the latest show call.
        okCallback = onClickOKCallback;
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
