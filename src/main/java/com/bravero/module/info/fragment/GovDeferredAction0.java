/*
 * Adapts GovFragment.onRetrySuccess to rx Action0, while GovDeferredAction1 does the same for
 * onRetryFailure; each create call returns a new instance fixed to one fragment.
 */
package com.bravero.module.info.fragment;

import rx.functions.Action0;

/**
 * Binds one fragment so that the no-argument call() reaches GovFragment.onRetrySuccess.
 */
final class GovDeferredAction0 implements Action0 {
    private final GovFragment fragment;

    private GovDeferredAction0(GovFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(GovFragment fragment) {
        return new GovDeferredAction0(fragment);
    }

    @Override
    public void call() {
        GovFragment.onRetrySuccess(this.fragment);
    }

}
