/*
 * Shared, stateless step that turns the listener list emitted by notifyShareCancel into a stream
 * of its listeners, one emission each, in list order.
 */
package com.bravero.account;

import rx.Observable;
import rx.functions.Func1;

import java.util.List;

final class ShareCancelMapper implements Func1 {
    private final static ShareCancelMapper INSTANCE = new ShareCancelMapper();

    private ShareCancelMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call(Object o) {
        return Observable.from((List<AccountManager.AccountListener>) o);
    }
}
