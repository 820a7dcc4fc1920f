/*
 * View click listener that captures an activity, a text and a boolean flag, and forwards them with
 * the clicked view to CommonWebViewActivity.rightBarShareClick. create and the constructor take
 * text before flag, while the forwarded call takes text, then flag, then the view.
 */
package common.utils;

import android.view.View;

final class RightBarClickListener implements View.OnClickListener {
    private final CommonWebViewActivity activity;

    private final boolean flag;

    private final String text;

    private RightBarClickListener(final CommonWebViewActivity activity, final String text, final boolean flag) {
        this.activity = activity;
        this.text = text;
        this.flag = flag;
    }

    public static View.OnClickListener create(final CommonWebViewActivity activity, final String text, final boolean flag) {
        return new RightBarClickListener(activity, text, flag);
    }

    @Override
    public void onClick(final View v) {
        CommonWebViewActivity.rightBarShareClick(this.activity, this.text, this.flag, v);
    }
}
