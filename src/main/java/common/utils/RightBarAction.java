/*
 * Rx Action0 that captures an activity and a text string; calling it applies that text through
 * CommonWebViewActivity.applyRightBar, so the text used is fixed when create runs.
 */
package common.utils;

final class RightBarAction implements rx.functions.Action0 {
    private final CommonWebViewActivity activity;

    private final String text;

    private RightBarAction(final CommonWebViewActivity activity, final String text) {
        this.activity = activity;
        this.text = text;
    }

    public static rx.functions.Action0 create(final CommonWebViewActivity activity, final String text) {
        return new RightBarAction(activity, text);
    }

    @Override
    public void call() {
        CommonWebViewActivity.applyRightBar(this.activity, this.text);
    }
}
