/*
 * Deferred callback that asks its LiveChannelPresenter owner to scrollToHeader each time it runs;
 * it holds no other state.
 */
package com.bravero.module.live.information_stream;

final class RefreshAction implements rx.functions.Action0 {
    private final LiveChannelPresenter owner;

    private RefreshAction(LiveChannelPresenter owner) {
        this.owner = owner;
    }

    public static rx.functions.Action0 create(LiveChannelPresenter owner) {
        return new RefreshAction(owner);
    }

    @Override
    public void call() {
        owner.scrollToHeader();
    }
}
