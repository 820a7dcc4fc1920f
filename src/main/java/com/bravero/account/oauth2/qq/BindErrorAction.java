/*
 * Shared error callback for a bind request: casts the value to Throwable, prints its trace and
 * tells AccountManager the bind failed with 3.
 */
package com.bravero.account.oauth2.qq;

import com.bravero.account.AccountManager;

final class BindErrorAction implements rx.functions.Action1 {
    private static final BindErrorAction instance = new BindErrorAction();

    private BindErrorAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        Throwable e = (Throwable)o;
        e.printStackTrace();
        AccountManager.notifyBindFailed(3);
    }
}
