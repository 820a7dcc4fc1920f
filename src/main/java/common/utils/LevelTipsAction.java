/*
 * Rx Action0 that captures an activity and a tips string at creation and, when called, hands both
 * to CommonWebViewActivity.showLevelTips, so the text shown is fixed when create runs.
 */
package common.utils;

final class LevelTipsAction implements rx.functions.Action0 {
    private final CommonWebViewActivity activity;

    private final String tips;

    private LevelTipsAction(final CommonWebViewActivity activity, final String tips) {
        this.activity = activity;
        this.tips = tips;
    }

    public static rx.functions.Action0 create(final CommonWebViewActivity activity, final String tips) {
        return new LevelTipsAction(activity, tips);
    }

    @Override
    public void call() {
        CommonWebViewActivity.showLevelTips(this.activity, this.tips);
    }
}
