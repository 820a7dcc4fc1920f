/*
 * Adapts GovFragment.onRetryFailure to rx Action0, the failure counterpart of GovDeferredAction0;
 * the fragment is held in a final field from create onward.
 */
package com.bravero.module.info.fragment;

import rx.functions.Action0;

/**
 * Binds one fragment so that the no-argument call() reaches GovFragment.onRetryFailure.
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
        GovFragment.onRetryFailure(this.fragment);
    }

}
