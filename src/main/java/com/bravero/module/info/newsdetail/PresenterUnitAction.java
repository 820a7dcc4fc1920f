package com.bravero.module.info.newsdetail;

/**
 * Holds the bridge so the deferred call reaches the same instance that created it.
 */
final class PresenterUnitAction implements d.c.b_2 {
    private final NewsJsBridge presenter;

    private PresenterUnitAction(NewsJsBridge presenter) {
        this.presenter = presenter;
    }

    public static d.c.b_2 create(NewsJsBridge presenter) {
        return new PresenterUnitAction(presenter);
    }

    @Override
    public void a() {
        NewsJsBridge.access$10800(presenter);
    }
}
