/*
 * Forwards a view click, with the BarcodeScanActivity captured by create, to that activity's
 * static onAlbumClick; the private constructor makes create the only way to build one.
 */
package common.utils.activity.barcode;

import android.view.View;

final class ScanButtonClickListener implements View.OnClickListener {
    private final BarcodeScanActivity activity;

    private ScanButtonClickListener(BarcodeScanActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BarcodeScanActivity activity) {
        return new ScanButtonClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        BarcodeScanActivity.onAlbumClick(this.activity, v);
    }
}
