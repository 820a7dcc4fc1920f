/*
 * Rx Func1 that casts its input to String and returns what CommonWebViewActivity.buildShareInfo
 * produces for that string and the captured activity.
 */
package common.utils;

final class ShareUrlFunc implements rx.functions.Func1 {
    private final CommonWebViewActivity activity;

    private ShareUrlFunc(final CommonWebViewActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Func1 create(final CommonWebViewActivity activity) {
        return new ShareUrlFunc(activity);
    }

    @Override
    public Object call(final Object o) {
        return CommonWebViewActivity.buildShareInfo(this.activity, (String)o);
    }
}
