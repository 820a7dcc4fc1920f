/*
 * Serves as the cancel listener of the title edit dialog opened by RecordingInfoDecorator, looking
 * up the host activity from the decorator's context on each cancel.
 */
package com.bravero.module.live.video_player;

/**
 * On cancel, requests ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE on the
 * host activity.
 */
final class DialogCancelListener implements android.content.DialogInterface.OnCancelListener {

    private final com.bravero.module.live.video_player.RecordingInfoDecorator owner;

    private DialogCancelListener(com.bravero.module.live.video_player.RecordingInfoDecorator owner) {
        this.owner = owner;
    }

    public static android.content.DialogInterface.OnCancelListener create(com.bravero.module.live.video_player.RecordingInfoDecorator owner) {
        return new DialogCancelListener(owner);
    }

    @Override
    public void onCancel(android.content.DialogInterface dialog) {
        // The activity is resolved at cancel time, not at construction, so it follows the
        // decorator's current context; a null result from getActivity would throw here.
        common.utils.utils.ActivityUtil.getActivity(owner.getContext()).setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
