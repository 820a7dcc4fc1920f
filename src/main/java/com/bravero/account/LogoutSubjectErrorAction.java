/*
 * Error step of AccountManager.logout: it prints the failure, then does what the success step
 * does, clearing the session, notifying listeners and emitting one Result with errno 0 before
 * completing the subject.
 */
package com.bravero.account;

import com.bravero.account.user.Result;
import com.bravero.account.user.UserSession;

import rx.functions.Action1;
import rx.subjects.Subject;

final class LogoutSubjectErrorAction implements Action1 {
    private final Subject subject;

    private LogoutSubjectErrorAction(Subject subject) {
        this.subject = subject;
    }

    public static Action1 of(Subject subject) {
        return new LogoutSubjectErrorAction(subject);
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();

        // The local session is cleared even when the request fails
        UserSession.setCurrentUser(null, true);
        // Logout listeners are notified before unregister listeners; each call queues its delivery
        // on the main thread.
        AccountManager.notifyLogout();
        AccountManager.notifyUnregistered();

        Result result = new Result();
        result.errno = 0;

        subject.onNext(result);
        subject.onCompleted();
    }
}
