/*
 * Shared error handler for the title change request: it prints the stack trace and shows a failure
 * toast, and the displayed title stays as it was because TitleUpdateAction does not run.
 */
package com.bravero.module.live.video_player;

final class TitleUpdateErrorHandler implements rx.functions.Action1 {

    private static final com.bravero.module.live.video_player.TitleUpdateErrorHandler INSTANCE = new com.bravero.module.live.video_player.TitleUpdateErrorHandler();

    private TitleUpdateErrorHandler() {}

    public static rx.functions.Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(java.lang.Object object) {
        ((java.lang.Throwable) object).printStackTrace();
        com.bravero.base_utilities.ToastUtil.show("修改直播标题失败，请稍后重试。");
    }
}
