/*
 * Rx Action1 that casts each emitted value to ShareInfo and passes it, together with the captured
 * activity, to CommonWebViewActivity.shareDirectly.
 */
package common.utils;

import com.bravero.account.user.ShareInfo;

final class ShareInfoAction implements rx.functions.Action1 {
    private final CommonWebViewActivity activity;

    private ShareInfoAction(final CommonWebViewActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(final CommonWebViewActivity activity) {
        return new ShareInfoAction(activity);
    }

    @Override
    public void call(final Object o) {
        CommonWebViewActivity.shareDirectly(this.activity, (ShareInfo)o);
    }
}
