package com.bravero.download;

import d.c.b_2;
import d.i.f;

final class SubjectCompleter implements b_2 {

    private final f subject;

    private SubjectCompleter(final f subject) {
        this.subject = subject;
    }

    public static b_2 of(final f subject) {
        return new SubjectCompleter(subject);
    }

    /**
     * Third callback of the slice subscription in execute. It calls t_() on the subject that
     * workers are pushed into.
     */
    @Override
    public void a() {
        this.subject.t_();
    }
}
