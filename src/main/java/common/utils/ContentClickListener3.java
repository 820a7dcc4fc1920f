/*
 * View click listener tied to one CommonWebViewActivity; each click hands that activity and the
 * clicked view to CommonWebViewActivity.finishFromClose. Instances come only from create, because
 * the constructor is private.
 */
package common.utils;

import android.view.View;

final class ContentClickListener3 implements View.OnClickListener {
    private final CommonWebViewActivity activity;

    private ContentClickListener3(final CommonWebViewActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(final CommonWebViewActivity activity) {
        return new ContentClickListener3(activity);
    }

    @Override
    public void onClick(final View v) {
        CommonWebViewActivity.finishFromClose(this.activity, v);
    }
}
