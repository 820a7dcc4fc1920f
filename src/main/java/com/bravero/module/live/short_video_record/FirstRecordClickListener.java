/*
 * Adapts a view click into the static RecordControlsPanel.onFirstClick, passing the held panel and
 * the clicked view.
 */
package com.bravero.module.live.short_video_record;

import android.view.View;

final class FirstRecordClickListener
        implements
        View.OnClickListener {

    private final RecordControlsPanel panel;

    private FirstRecordClickListener(RecordControlsPanel panel) {
        this.panel = panel;
    }

    public static View.OnClickListener create(RecordControlsPanel panel) {
        return (new FirstRecordClickListener(panel));
    }

    @Override
    public void onClick(View _view) {
        // It forwards on every click, with no debounce or state check.
        RecordControlsPanel.onFirstClick(panel, _view);
    }
}
