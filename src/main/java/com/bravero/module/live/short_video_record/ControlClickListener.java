/*
 * Adapts a click on a control view into the static RecordFragment.onControlClick, passing the held
 * fragment and the clicked view.
 */
package com.bravero.module.live.short_video_record;

import android.view.View;

final class ControlClickListener
        implements
        View.OnClickListener {

    private final RecordFragment fragment;

    private ControlClickListener(RecordFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(RecordFragment fragment) {
        return (new ControlClickListener(fragment));
    }

    @Override
    public void onClick(View _view) {
        // Each click is forwarded on the thread that delivers it, with no filtering.
        RecordFragment.onControlClick(fragment, _view);
    }
}
