/*
 * Stateless Rx Func1 with one shared instance; it casts its input to ShareInfo and returns
 * CommonWebViewActivity.isValidShareInfo's result as an Object.
 */
package common.utils;

import com.bravero.account.user.ShareInfo;

final class ShareInfoFunc implements rx.functions.Func1 {
    private static final ShareInfoFunc INSTANCE;

    static {
        INSTANCE = new ShareInfoFunc();
    }

    private ShareInfoFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return ShareInfoFunc.INSTANCE;
    }

    @Override
    public Object call(final Object o) {
        return CommonWebViewActivity.isValidShareInfo((ShareInfo)o);
    }
}
