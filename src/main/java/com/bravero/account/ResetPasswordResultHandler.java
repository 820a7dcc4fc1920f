/*
 * Handles each reset-password result: a null result or a nonzero errno fires onLoginFailed(0) and
 * shows any server message; errno 0 stores the returned user, fires onLoginSuccess(0) and shows a
 * success toast.
 */
package com.bravero.account;

import com.bravero.account.user.Result;
import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.ToastUtil;

import rx.functions.Action1;

final class ResetPasswordResultHandler implements Action1 {
    private final static ResetPasswordResultHandler INSTANCE = new ResetPasswordResultHandler();

    private ResetPasswordResultHandler() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        Result it = (Result) o;
        // A null result counts as failure, but only a non-null one has a server message to show.
        if (it == null || it.errno != 0) {
            AccountManager.notifyLoginFailed(0);
            if (it != null) {
                ToastUtil.show(it.getErrmsg());
            }
        } else {
            UserSession.setCurrentUser((User) it.getData(), true);
            AccountManager.notifyLoginSuccess(0);
            ToastUtil.showRes(R.string.change_success);
        }
    }
}
