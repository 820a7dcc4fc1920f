/*
 * Shows a confirm/cancel dialog at most once at a time, running actionConfirm directly whenever
 * the dialog is skipped.
 */
package common.utils.utils;

import android.content.Context;

import com.bravero.resources.AppResources;
import com.bravero.base_utilities.BTimeUtils;

import common.utils.utils.dialog.AlertDialog2;

import rx.functions.Action0;

public class ConfirmDialog {

    /**
     * Shared by all calls; true while a dialog is up and after a confirm, and cleared only by the
     * cancel button.
     */
    static boolean dialogShown=false;

    public static void showConfirm(Context context, String content ,Action0 actionConfirm,Action0 actoinDismiss ) {
        // If the thread check fails or context is null, the confirm action runs without asking.
        if (BTimeUtils.ThreadCompat.isAllowed() && context!=null) {
            if(!dialogShown) {
                new AlertDialog2.Builder(context)
                        .setContent(content)
                        .setPositiveButton(context.getString(AppResources.AppStringResources.dialog_button_confirm), v -> {
                            actionConfirm.call();
                            dialogShown = true;
                        })
                        .setNegativeButton(context.getString(AppResources.AppStringResources.dialog_button_cancel), v -> {
                            actoinDismiss.call();
                            dialogShown = false;
                        })
                        .setCancelable(false)
                        .show();
                dialogShown=true;
            }else{
                // After a confirm, dialogShown stays true, so later calls skip the dialog and
                // confirm at once.
                actionConfirm.call();
            }
        }else {
            actionConfirm.call();
        }
    }
}
