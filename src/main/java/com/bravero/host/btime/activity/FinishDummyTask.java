/*
 * Runnable that finishes the given DummyActivity when run; it holds that activity until the
 * runnable itself is released, and each run calls finish again.
 */
package com.bravero.host.btime.activity;

import com.bravero.host.btime.DummyActivity;

final class FinishDummyTask implements Runnable {

    // Should keep activity's reference
    private final DummyActivity activity;

    private FinishDummyTask(DummyActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(DummyActivity activity) {
        return new FinishDummyTask(activity);
    }

    @Override
    public void run() {
        activity.finish();
    }
}
