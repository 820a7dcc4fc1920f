/*
 * Shared success callback for a login request. A reply counts only when it is non-null with errno
 * 0: its data then becomes the current user in UserSession before AccountManager hears of a login
 * success with 3; any other reply is told as a login failure.
 */
package com.bravero.account.oauth2.qq;

import com.bravero.account.AccountManager;
import com.bravero.account.user.ModelBase;
import com.bravero.account.user.User;
import com.bravero.account.user.UserSession;

final class LoginSuccessAction implements rx.functions.Action1 {
    private static final LoginSuccessAction instance = new LoginSuccessAction();

    private LoginSuccessAction() {
    }

    public static rx.functions.Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(Object o) {
        ModelBase<User> userModelBase = (ModelBase<User>)o;
        if (userModelBase!=null&&userModelBase.getErrno()==0) {
            UserSession.setCurrentUser(userModelBase.getData(), true);
            AccountManager.notifyLoginSuccess(3);
        } else {
            AccountManager.notifyLoginFailed(3);
        }
    }
}
