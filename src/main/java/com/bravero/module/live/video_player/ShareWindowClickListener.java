/*
 * Forwards clicks to LiveToolsMenu's static onShareWindowClick together with the ShareWindow
 * captured at creation, so the static handler gets both that window and the clicked view.
 */
package com.bravero.module.live.video_player;

final class ShareWindowClickListener implements android.view.View.OnClickListener {

    private final common.utils.widget.shareWindow.ShareWindow shareWindow;

    private ShareWindowClickListener(common.utils.widget.shareWindow.ShareWindow shareWindow) {
        this.shareWindow = shareWindow;
    }

    public static android.view.View.OnClickListener create(common.utils.widget.shareWindow.ShareWindow shareWindow) {
        return new ShareWindowClickListener(shareWindow);
    }

    @Override
    public void onClick(android.view.View v) {
        com.bravero.module.live.video_player.LiveToolsMenu.onShareWindowClick(shareWindow, v);
    }
}
