package com.bravero.module.info.detailcache;

import rx.functions.Action0;

/**
 * Wraps the main-thread subject from loadDetailFromUrl and calls onCompleted() on it whenever this action
 * runs.
 */
final class SubjectCompleteAction implements Action0 {

    private final rx.subjects.Subject subject;

    private SubjectCompleteAction(rx.subjects.Subject subject) {
        this.subject = subject;
    }

    public static Action0 create(rx.subjects.Subject subject) {
        return new SubjectCompleteAction(subject);
    }

    @Override
    public void call() {
        subject.onCompleted();
    }
}
