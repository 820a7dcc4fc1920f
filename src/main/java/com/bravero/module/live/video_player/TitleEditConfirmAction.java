/*
 * Confirm action for the title edit dialog that passes the dialog and the entered text as a String
 * to RecordingInfoDecorator.updateLiveTitle, which leaves the dialog open when the text is empty.
 */
package com.bravero.module.live.video_player;

final class TitleEditConfirmAction implements rx.functions.Action2 {

    private final com.bravero.module.live.video_player.RecordingInfoDecorator owner;

    private TitleEditConfirmAction(com.bravero.module.live.video_player.RecordingInfoDecorator owner) {
        this.owner = owner;
    }

    public static rx.functions.Action2 create(com.bravero.module.live.video_player.RecordingInfoDecorator owner) {
        return new TitleEditConfirmAction(owner);
    }

    @Override
    public void call(java.lang.Object dialog, java.lang.Object text) {
        owner.updateLiveTitle((android.content.DialogInterface) dialog, ((java.lang.CharSequence) text).toString());
    }
}
