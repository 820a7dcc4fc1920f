package com.bravero.module.info.fragment;

import rx.functions.Action0;

/**
 * Binds one fragment so that the no-argument call() reaches GovFragment.onGovDeferred1.
 */
final class GovDeferredAction1 implements Action0 {
    private final GovFragment fragment;

    private GovDeferredAction1(GovFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(GovFragment fragment) {
        return new GovDeferredAction1(fragment);
    }

    @Override
    public void call() {
        GovFragment.onGovDeferred1(this.fragment);
    }

}
