/*
 * Handles each registration result: a null result or a nonzero errno fires onLoginFailed(0) and
 * shows any server message; errno 0 stores the new user and fires onLoginSuccess(0).
 */
package com.bravero.account;

import com.bravero.account.user.Result;
import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.ToastUtil;

import rx.functions.Action1;

final class RegisterResultHandler implements Action1 {
    private final static RegisterResultHandler INSTANCE = new RegisterResultHandler();

    private RegisterResultHandler() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        Result it = (Result) o;
        if (it == null || it.errno != 0) {
            AccountManager.notifyLoginFailed(0);
            if (it != null) {
                ToastUtil.show(it.getErrmsg());
            }
        } else {
            // The session is set before listeners are notified, so onLoginSuccess can read the new
            // current user.
            UserSession.setCurrentUser((User) it.getData(), true);
            AccountManager.notifyLoginSuccess(0);
            ToastUtil.showRes(R.string.register_success);
        }
    }
}
