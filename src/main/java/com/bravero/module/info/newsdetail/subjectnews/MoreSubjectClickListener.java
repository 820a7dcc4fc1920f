/*
 * Forwards taps on a view to MoreSubjectActivity.shareSubject, keeping the activity it was created
 * with.
 */
package com.bravero.module.info.newsdetail.subjectnews;

import android.view.View;

final class MoreSubjectClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. Each create call returns a new listener bound to that activity.
     */
    private final MoreSubjectActivity activity;

    private MoreSubjectClickListener(MoreSubjectActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MoreSubjectActivity activity) {
        return new MoreSubjectClickListener(activity);
    }

    /**
     * Passes both the stored activity and the tapped view, so one listener can serve several
     * views.
     */
    @Override
    public void onClick(View v) {
        MoreSubjectActivity.shareSubject(this.activity, v);
    }
}
