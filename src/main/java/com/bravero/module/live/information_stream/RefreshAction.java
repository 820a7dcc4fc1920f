package com.bravero.module.live.information_stream;

/**
 * Callback that scrolls the owner's list back to its header when run.
 */
final class RefreshAction implements d.c.b_2 {
    private final LiveChannelPresenter owner;

    private RefreshAction(LiveChannelPresenter owner) {
        this.owner = owner;
    }

    public static d.c.b_2 create(LiveChannelPresenter owner) {
        return new RefreshAction(owner);
    }

    @Override
    public void a() {
        owner.scrollToHeader();
    }
}
