/*
 * A stateless Action1 singleton that casts each received value to Boolean and passes it to
 * GovernmentMatrixFragment._lambda$onOperationAreaClick$0; a non-Boolean value fails the cast.
 */
package com.bravero.module.info.fragment;

import rx.functions.Action1;

final class GovernmentOperationAreaCallback implements Action1 {

    private static final GovernmentOperationAreaCallback INSTANCE = new GovernmentOperationAreaCallback();

    private GovernmentOperationAreaCallback() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object response) {
        GovernmentMatrixFragment._lambda$onOperationAreaClick$0((Boolean) response);
    }

}
