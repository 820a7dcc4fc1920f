/*
 * Created for each notifyBindSuccess call to hold the platform and the bind result; it passes both
 * to every listener's onBindSuccess, on the main thread, in list order.
 */
package com.bravero.account;

import com.bravero.account.user.ModelBase;

import rx.functions.Action1;

final class BindSuccessAction implements Action1 {
    private final int accountType;
    private final ModelBase modelBase;

    private BindSuccessAction(int accountType, ModelBase modelBase) {
        this.accountType = accountType;
        this.modelBase = modelBase;
    }

    public static Action1 of(int accountType, ModelBase modelBase) {
        return new BindSuccessAction(accountType, modelBase);
    }

    @Override
    public void call(Object o) {
        AccountManager.AccountListener listener = (AccountManager.AccountListener) o;

        listener.onBindSuccess(accountType, modelBase);
    }
}
