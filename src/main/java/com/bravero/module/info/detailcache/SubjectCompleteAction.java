package com.bravero.module.info.detailcache;

import d.c.b_2;

/**
 * Wraps the main-thread subject from loadDetailFromUrl and calls t_() on it whenever this action
 * runs.
 */
final class SubjectCompleteAction implements b_2 {

    private final d.i.f subject;

    private SubjectCompleteAction(d.i.f subject) {
        this.subject = subject;
    }

    public static b_2 create(d.i.f subject) {
        return new SubjectCompleteAction(subject);
    }

    @Override
    public void a() {
        subject.t_();
    }
}
