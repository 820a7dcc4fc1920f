package com.bravero.module.live.short_video_record;

import java.lang.ref.WeakReference;

/**
 * Passes the weak reference itself on, not its target, so the referent may already be cleared when
 * a() runs.
 */
final class WeakReferenceActionCallback
        implements
        d.c.b_2 {

    private final WeakReference reference;
    private final d.c.b_2 action;

    private WeakReferenceActionCallback(WeakReference reference, d.c.b_2 action) {
        this.reference = reference;
        this.action = action;
    }

    public static d.c.b_2 create(WeakReference reference, d.c.b_2 action) {
        return (new WeakReferenceActionCallback(reference, action));
    }

    @Override
    public void a() {
        RecordFragment.access$12500(reference, action);
    }
}
