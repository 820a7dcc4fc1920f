/*
 * Rx success callback that casts each emitted value to ModelBase and hands it to
 * BarcodeScanActivity.onLoginResult, along with the activity and ProgressDialog captured at
 * creation.
 */
package common.utils.activity.barcode;

import android.app.ProgressDialog;

import common.utils.model.ModelBase;

final class ScanResultCallback implements rx.functions.Action1 {
    private final BarcodeScanActivity activity;
    private final ProgressDialog dialog;

    private ScanResultCallback(BarcodeScanActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static rx.functions.Action1 create(BarcodeScanActivity activity, ProgressDialog dialog) {
        return new ScanResultCallback(activity, dialog);
    }

    @Override
    public void call(Object result) {
        // An emission that is not a ModelBase throws ClassCastException before the activity is
        // reached.
        BarcodeScanActivity.onLoginResult(this.activity, this.dialog, (ModelBase) result);
    }
}
