/*
 * Rx error callback that keeps only a ProgressDialog and passes it, with each emitted value cast
 * to Throwable, to BarcodeScanActivity.onLoginError.
 */
package common.utils.activity.barcode;

import android.app.ProgressDialog;

final class ScanErrorCallback implements rx.functions.Action1 {
    private final ProgressDialog dialog;

    private ScanErrorCallback(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    public static rx.functions.Action1 create(ProgressDialog dialog) {
        return new ScanErrorCallback(dialog);
    }

    @Override
    public void call(Object throwable) {
        BarcodeScanActivity.onLoginError(this.dialog, (Throwable) throwable);
    }
}
