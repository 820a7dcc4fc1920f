/*
 * Forwards a view click, together with the BarcodeScanActivity captured by create, to that
 * activity's static onNavigationClick; construction is private, so create is the only entry point.
 */
package common.utils.activity.barcode;

import android.view.View;

final class ScanOptionClickListener implements View.OnClickListener {
    private final BarcodeScanActivity activity;

    private ScanOptionClickListener(BarcodeScanActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BarcodeScanActivity activity) {
        return new ScanOptionClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        BarcodeScanActivity.onNavigationClick(this.activity, v);
    }
}
