/*
 * View click listener that captures an activity, a text and a boolean flag, and forwards them with
 * the clicked view to CommonWebViewActivity.rightBarTextClick. It differs from
 * RightBarClickListener only in that target method; create takes text before flag.
 */
package common.utils;

import android.view.View;

final class RightBarClickListener2 implements View.OnClickListener {
    private final CommonWebViewActivity activity;

    private final boolean flag;

    private final String text;

    private RightBarClickListener2(final CommonWebViewActivity activity, final String text, final boolean flag) {
        this.activity = activity;
        this.text = text;
        this.flag = flag;
    }

    public static View.OnClickListener create(final CommonWebViewActivity activity, final String text, final boolean flag) {
        return new RightBarClickListener2(activity, text, flag);
    }

    @Override
    public void onClick(final View v) {
        CommonWebViewActivity.rightBarTextClick(this.activity, this.text, this.flag, v);
    }
}
