/*
 * Turns a view click into a call to TextScanResultActivity.onBackClick, handing over the activity
 * captured at creation and the clicked view; instances come only from create.
 */
package common.utils.activity.barcode;

import android.view.View;

final class ResultClickListener implements View.OnClickListener {
    private final TextScanResultActivity activity;

    private ResultClickListener(TextScanResultActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(TextScanResultActivity activity) {
        return new ResultClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        TextScanResultActivity.onBackClick(this.activity, v);
    }
}
