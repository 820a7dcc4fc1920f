package com.bravero.download;

import rx.functions.Action0;
import rx.subjects.Subject;

final class SubjectCompleter implements Action0 {

    private final Subject subject;

    private SubjectCompleter(final Subject subject) {
        this.subject = subject;
    }

    public static Action0 of(final Subject subject) {
        return new SubjectCompleter(subject);
    }

    /**
     * Third callback of the slice subscription in execute. It calls onCompleted() on the subject that
     * workers are pushed into.
     */
    @Override
    public void call() {
        this.subject.onCompleted();
    }
}
