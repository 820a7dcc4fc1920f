/*
 * PopupWindow dismiss listener that holds one panel and calls its onSpeedMenuDismissed, with no
 * arguments, each time the popup it is attached to is dismissed.
 */
package com.bravero.common.videosdk.videoplayer;

import android.widget.PopupWindow;

final class PanelDismissRelay13500 implements PopupWindow.OnDismissListener {
    private final VideoPlayerPanelBasic panel;

    private PanelDismissRelay13500(VideoPlayerPanelBasic panel) {
        this.panel = panel;
    }

    public static PopupWindow.OnDismissListener create(VideoPlayerPanelBasic panel) {
        return new PanelDismissRelay13500(panel);
    }

    @Override
    public void onDismiss() {
        this.panel.onSpeedMenuDismissed();
    }
}
