package com.bravero.module.info.miniplayer;

import android.view.View;

/**
 * Close icon handler; calls MiniPlayerLayout.onCloseClick, which pauses the shared player and
 * slides out.
 */
final class MiniPlayerCloseClickListener implements View.OnClickListener{
    private final MiniPlayerLayout layout;

    private MiniPlayerCloseClickListener(MiniPlayerLayout layout) {
        this.layout = layout;
    }

    public static View.OnClickListener create(MiniPlayerLayout layout) {
        return new MiniPlayerCloseClickListener(layout);
    }

    @Override
    public void onClick(View v) {
        MiniPlayerLayout.onCloseClick(layout, v);
    }
}
