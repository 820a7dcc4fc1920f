package com.bravero.module.wemedia.activity;

import common.utils.model.ModelBase;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

/**
 * Holds the activity directly and also forwards the WeakReference unchanged to onPostResult.
 */
final class PaiKeResultAction implements Action1 {
    private final PaiKeActivity owner;

    private final WeakReference reference;

    private PaiKeResultAction(PaiKeActivity o, WeakReference reference) {
        owner = o;
        this.reference = reference;
    }

    public static Action1 create(PaiKeActivity o, WeakReference reference) {
        return new PaiKeResultAction(o, reference);
    }

    @Override
    public void call(Object o) {
        // Emitted values other than ModelBase throw ClassCastException.
        PaiKeActivity.onPostResult(owner, reference, (ModelBase) o);
    }
}
