/*
 * Success step of AccountManager.unbind: it clears the current user, fires onLogout but not
 * onUnregisterAccount, and completes the subject with one Result whose errno is 0.
 */
package com.bravero.account;

import com.bravero.account.user.Result;
import com.bravero.account.user.UserSession;

import rx.functions.Action1;
import rx.subjects.Subject;

final class UnbindSubjectSuccessAction implements Action1 {
    private final Subject subject;

    private UnbindSubjectSuccessAction(Subject subject) {
        this.subject = subject;
    }

    public static Action1 of(Subject subject) {
        return new UnbindSubjectSuccessAction(subject);
    }

    @Override
    public void call(Object o) {
        UserSession.setCurrentUser(null, true);
        AccountManager.notifyLogout();

        Result result = new Result();
        result.errno = 0;

        // onNext must come before onCompleted; only subscribers already attached to the
        // PublishSubject see this Result.
        subject.onNext(result);
        subject.onCompleted();
    }
}
