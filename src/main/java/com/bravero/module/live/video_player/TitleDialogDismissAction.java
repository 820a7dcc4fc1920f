/*
 * Negative action for the title edit dialog: it dismisses the dialog and ignores the entered text,
 * so the title stays unchanged; one shared instance serves every dialog.
 */
package com.bravero.module.live.video_player;

final class TitleDialogDismissAction implements rx.functions.Action2 {

    private static final com.bravero.module.live.video_player.TitleDialogDismissAction INSTANCE = new com.bravero.module.live.video_player.TitleDialogDismissAction();

    private TitleDialogDismissAction() {}

    public static rx.functions.Action2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(java.lang.Object dialog, java.lang.Object text) {
        ((android.content.DialogInterface) dialog).dismiss();
    }
}
