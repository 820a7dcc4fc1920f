/*
 * Rx success callback that casts each emitted value to ModelBase and passes it, with a strongly
 * held PaiKeActivity and a weak reference, to the static PaiKeActivity.onPostResult.
 */
package com.bravero.module.wemedia.activity;

import common.utils.model.ModelBase;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

final class PaiKeResultAction implements Action1 {
    /**
     * Strong reference, so the activity stays reachable while this action is held.
     */
    private final PaiKeActivity owner;

    /**
     * Passed through as given; this class never dereferences it.
     */
    private final WeakReference reference;

    private PaiKeResultAction(PaiKeActivity owner, WeakReference reference) {
        this.owner = owner;
        this.reference = reference;
    }

    public static Action1 create(PaiKeActivity owner, WeakReference reference) {
        return new PaiKeResultAction(owner, reference);
    }

    @Override
    public void call(Object o) {
        // A value that is not a ModelBase fails the cast with ClassCastException before
        // onPostResult runs.
        PaiKeActivity.onPostResult(owner, reference, (ModelBase) o);
    }
}
