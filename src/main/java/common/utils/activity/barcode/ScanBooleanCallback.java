/*
 * Rx callback that casts each emitted value to Boolean and forwards it, with the
 * BarcodeScanActivity captured by create, to onPermissionResult.
 */
package common.utils.activity.barcode;

final class ScanBooleanCallback implements rx.functions.Action1 {
    private final BarcodeScanActivity activity;

    private ScanBooleanCallback(BarcodeScanActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(BarcodeScanActivity activity) {
        return new ScanBooleanCallback(activity);
    }

    @Override
    public void call(Object granted) {
        // An emission that is not a Boolean fails here with ClassCastException.
        BarcodeScanActivity.onPermissionResult(this.activity, (Boolean) granted);
    }
}
