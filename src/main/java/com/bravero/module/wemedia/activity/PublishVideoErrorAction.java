/*
 * Rx error callback that passes a WeakReference and the emitted Throwable to
 * IPublishVideoActivity.doPublishVideoError. The action holds only that WeakReference, not its
 * referent directly.
 */
package com.bravero.module.wemedia.activity;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

final class PublishVideoErrorAction implements Action1{

    private final WeakReference reference;

    private PublishVideoErrorAction(WeakReference reference){
        this.reference = reference;
    }

    public static Action1 create(WeakReference reference){
        return new PublishVideoErrorAction(reference);
    }

    @Override
    public void call(Object arg) {
        IPublishVideoActivity.doPublishVideoError(reference, (Throwable) arg);
    }
}
