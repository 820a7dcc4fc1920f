/*
 * Runnable that calls the captured activity's showKeyBoard() on each run, so it can be posted for
 * later execution.
 */
package com.bravero.module.live.live_room;

final class ShowKeyBoardRunnable implements Runnable {
    private final LiveRoomActivity activity;

    private ShowKeyBoardRunnable(LiveRoomActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(LiveRoomActivity activity) {
        return new ShowKeyBoardRunnable(activity);
    }

    @Override
    public void run() {
        activity.showKeyBoard();
    }
}
