package common.utils.activity.barcode;

/**
 * Callback that forwards a Boolean result to the activity's not-found handler.
 */
final class ScanBooleanCallback implements d.c.c_2 {
    private final BarcodeScanActivity activity;

    private ScanBooleanCallback(BarcodeScanActivity activity) {
        this.activity = activity;
    }

    public static d.c.c_2 create(BarcodeScanActivity activity) {
        return new ScanBooleanCallback(activity);
    }

    @Override
    public void call(Object obj) {
        this.activity.scanNotFound((Boolean) obj);
    }
}
