/*
 * Error step of AccountManager.unbind: it prints the failure, clears the session, fires onLogout
 * only, and completes the subject with one Result whose errno is 0, as the success step does.
 */
package com.bravero.account;

import com.bravero.account.user.Result;
import com.bravero.account.user.UserSession;

import rx.functions.Action1;
import rx.subjects.Subject;

final class UnbindSubjectErrorAction implements Action1 {
    private final Subject subject;

    private UnbindSubjectErrorAction(Subject subject) {
        this.subject = subject;
    }

    public static Action1 of(Subject subject) {
        return new UnbindSubjectErrorAction(subject);
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();

        // The local session is cleared even when the request fails
        UserSession.setCurrentUser(null, true);
        AccountManager.notifyLogout();

        // errno is set to 0 so the caller of unbind sees the same success Result as on the success
        // path.
        Result result = new Result();
        result.errno = 0;

        subject.onNext(result);
        subject.onCompleted();
    }
}
