/*
 * Singleton onNext callback that ignores each worker. The pipeline in execute acts only on
 * completion, error and unsubscribe.
 */
package com.bravero.download;

import rx.functions.Action1;

final class NoOpAction implements Action1 {

    private static final NoOpAction INSTANCE = new NoOpAction();

    private NoOpAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }


    @Override
    public void call(Object o) {
        // no op will be executed here.
    }
}
