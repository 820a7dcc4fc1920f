package com.bravero.module.live.short_video_record;

import java.lang.ref.WeakReference;

/**
 * Passes the weak reference itself on, not its target, so the referent may already be cleared when
 * call() runs.
 */
final class WeakReferenceActionCallback
        implements
        rx.functions.Action0 {

    private final WeakReference reference;
    private final rx.functions.Action0 action;

    private WeakReferenceActionCallback(WeakReference reference, rx.functions.Action0 action) {
        this.reference = reference;
        this.action = action;
    }

    public static rx.functions.Action0 create(WeakReference reference, rx.functions.Action0 action) {
        return (new WeakReferenceActionCallback(reference, action));
    }

    @Override
    public void call() {
        RecordFragment.runIfAttached(reference, action);
    }
}
