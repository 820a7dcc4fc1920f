/*
 * Rx error callback that hands each failure, cast to Throwable, to the static
 * PaiKeActivity.onPostError along with a weak reference supplied at creation.
 */
package com.bravero.module.wemedia.activity;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

final class PaiKeErrorAction implements Action1 {
    /**
     * Stored as given; this class never dereferences or clears it, it only passes it on.
     */
    private final WeakReference reference;

    private PaiKeErrorAction(WeakReference reference) {
        this.reference = reference;
    }

    public static Action1 create(WeakReference reference) {
        return new PaiKeErrorAction(reference);
    }

    @Override
    public void call(Object o) {
        PaiKeActivity.onPostError(reference, (Throwable) o);
    }
}
