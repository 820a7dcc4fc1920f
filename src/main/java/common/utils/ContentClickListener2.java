/*
 * View click listener tied to one CommonWebViewActivity; each click hands that activity and the
 * clicked view to CommonWebViewActivity.goBackFromBar. Instances come only from create, because
 * the constructor is private.
 */
package common.utils;

import android.view.View;

final class ContentClickListener2 implements View.OnClickListener {
    private final CommonWebViewActivity activity;

    private ContentClickListener2(final CommonWebViewActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(final CommonWebViewActivity activity) {
        return new ContentClickListener2(activity);
    }

    @Override
    public void onClick(final View v) {
        CommonWebViewActivity.goBackFromBar(this.activity, v);
    }
}
