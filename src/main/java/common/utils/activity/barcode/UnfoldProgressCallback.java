package common.utils.activity.barcode;

import com.bravero.barcodesdk.CollapsibleView;

/**
 * Starts scanning once the shutter over the camera is fully open; the progress itself needs
 * nothing.
 */
final class UnfoldProgressCallback implements CollapsibleView.OnUnfoldProgressListener {
    private final BarcodeScanActivity activity;

    private UnfoldProgressCallback(BarcodeScanActivity activity) {
        this.activity = activity;
    }

    public static CollapsibleView.OnUnfoldProgressListener create(BarcodeScanActivity activity) {
        return new UnfoldProgressCallback(activity);
    }

    @Override
    public void onUnfoldProgress(CollapsibleView view, float progress) {
    }

    @Override
    public void onUnfolded(CollapsibleView view) {
        activity.startScanning();
    }
}
