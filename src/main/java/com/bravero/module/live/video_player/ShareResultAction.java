/*
 * Adapts a two-argument rx callback to AnchorInfoDialog.onSubscribeResult, casting the arguments
 * to an Integer status and a String message for the stored dialog.
 */
package com.bravero.module.live.video_player;

final class ShareResultAction implements rx.functions.Action2 {
    private final AnchorInfoDialog anchor;

    private ShareResultAction(AnchorInfoDialog anchor) {
        this.anchor = anchor;
    }

    public static rx.functions.Action2 create(AnchorInfoDialog anchor) {
        return new ShareResultAction(anchor);
    }

    @Override
    public void call(Object p1, Object p2) {
        AnchorInfoDialog.onSubscribeResult(anchor, (Integer) p1, (String) p2);
    }
}
