/*
 * Adapts CommunityFragment.onRetryFailure to the rx Action0 shape, the failure counterpart of
 * CommunityDeferredAction0; each create call returns a new instance that holds its fragment in a
 * final field.
 */
package com.bravero.module.info.fragment;

import rx.functions.Action0;

/**
 * Binds one fragment so that the no-argument call() reaches CommunityFragment.onRetryFailure.
 */
final class CommunityDeferredAction1 implements Action0 {
    private final CommunityFragment fragment;

    private CommunityDeferredAction1(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(CommunityFragment fragment) {
        return new CommunityDeferredAction1(fragment);
    }

    @Override
    public void call() {
        CommunityFragment.onRetryFailure(this.fragment);
    }

}
