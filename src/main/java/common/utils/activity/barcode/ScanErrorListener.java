/*
 * Scan view error listener that forwards the failing BarcodeScanView and its error code, with the
 * captured activity, to BarcodeScanActivity.onScanError, which requests the camera permission for
 * codes 1 and 2.
 */
package common.utils.activity.barcode;

import com.bravero.barcodesdk.BarcodeScanView;

final class ScanErrorListener implements BarcodeScanView.OnErrorListener {
    private final BarcodeScanActivity activity;

    private ScanErrorListener(final BarcodeScanActivity activity) {
        this.activity = activity;
    }

    public static BarcodeScanView.OnErrorListener create(final BarcodeScanActivity activity) {
        return new ScanErrorListener(activity);
    }

    @Override
    public void onError(final BarcodeScanView barcodeScanView, final int n) {
        BarcodeScanActivity.onScanError(this.activity, barcodeScanView, n);
    }
}
