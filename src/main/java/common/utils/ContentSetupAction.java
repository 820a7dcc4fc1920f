/*
 * Rx Action0 that, each time it is called, passes its captured CommonWebViewActivity to
 * CommonWebViewActivity.markNewsRead; only create can build one.
 */
package common.utils;

final class ContentSetupAction implements rx.functions.Action0 {
    private final CommonWebViewActivity activity;

    private ContentSetupAction(final CommonWebViewActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action0 create(final CommonWebViewActivity activity) {
        return new ContentSetupAction(activity);
    }

    @Override
    public void call() {
        CommonWebViewActivity.markNewsRead(this.activity);
    }
}
