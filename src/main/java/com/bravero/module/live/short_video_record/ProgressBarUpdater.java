/*
 * Action1 that passes each emitted item to setProgress on the ProgressBar captured by create.
 * Items must be Integer objects, so a Long stream needs a mapping step such as LongToIntFunc
 * first.
 */
package com.bravero.module.live.short_video_record;

import android.widget.ProgressBar;
import rx.functions.Action1;

final class ProgressBarUpdater implements Action1 {
    private final ProgressBar progressBar;

    private ProgressBarUpdater(final ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public static Action1 create(final ProgressBar progressBar) {
        return new ProgressBarUpdater(progressBar);
    }

    @Override public void call(final Object i) {
      progressBar.setProgress((Integer)i);
    }
}
