/*
 * View click listener that forwards each click, with its view and the captured PhotoActivity, to
 * PhotoActivity.onNavigationClick.
 */
package common.utils.activity;

import android.view.View;

final class PhotoClickListener implements View.OnClickListener {
    private final PhotoActivity activity;

    private PhotoClickListener(final PhotoActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(final PhotoActivity activity) {
        return new PhotoClickListener(activity);
    }

    @Override
    public void onClick(final View v) {
        PhotoActivity.onNavigationClick(this.activity, v);
    }
}
