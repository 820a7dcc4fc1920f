/*
 * Wraps an Android Dialog that shows a caller-supplied content view with a fixed theme and fade
 * animation, centred by default. The constructor builds the dialog at once through initDialog, and
 * the other methods then adjust or toggle that one Dialog. Show and dismiss check its showing
 * state first, so repeated calls do nothing. The back key cancels it, but touches outside do not.
 */
package com.bravero.common.videosdk.videoplayer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.bravero.common.videosdk.ResourceIds;

public class VolumeManageDialog {
    protected Context context;
    protected View contentView;
    private Dialog dialog;
    private DialogInterface.OnDismissListener dismissListener;

    public VolumeManageDialog(Context context, View contentView) {
        this.context = context;
        this.contentView = contentView;
        // Runs only after both fields are assigned, so an overriding initDialog can rely on
        // context and contentView.
        this.initDialog();
    }

    protected void initDialog() {
        this.dialog = new Dialog(this.context, ResourceIds.style.dialog_volumemanage_theme);
        // Places the dialog in the middle of the screen.
        this.dialog.getWindow().setGravity(Gravity.CENTER);
        this.dialog.getWindow().setWindowAnimations(ResourceIds.style.dialog_fade_animation);
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setContentView(this.contentView);
    }

    public void setGravity(int gravity) {
        // Assumes initDialog has already created the dialog.
        this.dialog.getWindow().setGravity(gravity);
    }

    public void show() {
        if(this.dialog != null && !this.dialog.isShowing()) {
            this.dialog.show();
        }

    }

    public boolean isShowing() {
        return this.dialog != null && this.dialog.isShowing();
    }

    public void dismiss() {
        if(this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }

    }

    public void setFullWidth(boolean isFull) {
        // Only true changes the layout; false leaves the current size as it is.
        if(isFull && this.dialog != null) {
            WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
            // Full width, height fitted to content.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            this.dialog.getWindow().setAttributes(params);
        }

    }

    public void setSize(int width, int height) {
        if(this.dialog != null) {
            WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
            params.width = width;
            params.height = height;
        }

    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        if(this.dialog != null) {
            this.dialog.setOnDismissListener(this.dismissListener);
        }

    }

    public void setPosition(int x, int y) {
        if(this.dialog != null) {
            WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
            // Android reads x and y as offsets from the edge or centre chosen by the window's
            // gravity, so with the default centre gravity, 0 and 0 leave the dialog centred.
            params.x = x;
            params.y = y;
            this.dialog.getWindow().setAttributes(params);
        }

    }
}
