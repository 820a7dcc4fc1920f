package com.bravero.module.live.short_video_record;

import android.widget.ProgressBar;
import d.c.c_2;

final class ProgressBarUpdater implements c_2 {
    private final ProgressBar progressBar;

    private ProgressBarUpdater(final ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public static c_2 create(final ProgressBar progressBar) {
        return new ProgressBarUpdater(progressBar);
    }

    @Override public void call(final Object i) {
      // Sets the value as given; ProgressBar clamps it to its range, so out-of-range values pin at
      // an end.
      progressBar.setProgress((Integer)i);
    }
}
