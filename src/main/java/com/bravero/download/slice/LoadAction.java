/*
 * RxJava action that runs SliceManager.loadSlices(). SliceManager attaches it with doOnSubscribe,
 * so loading starts when the slice stream gets a subscriber.
 */
package com.bravero.download.slice;

final class LoadAction implements rx.functions.Action0 {
    private final SliceManager manager;

    private LoadAction(SliceManager manager) {
        this.manager = manager;
    }

    public static rx.functions.Action0 create(SliceManager manager) {
        return new LoadAction(manager);
    }

    @Override
    public void call() {
        manager.loadSlices();
    }
}
