/*
 * Adapts CommunityFragment.onRetrySuccess to the rx Action0 shape, alongside
 * CommunityDeferredAction1 for onRetryFailure; the final field ties each instance to one fragment
 * for its whole life.
 */
package com.bravero.module.info.fragment;

import rx.functions.Action0;

/**
 * Binds one fragment so that the no-argument call() reaches CommunityFragment.onRetrySuccess.
 */
final class CommunityDeferredAction0 implements Action0 {
    private final CommunityFragment fragment;

    private CommunityDeferredAction0(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(CommunityFragment fragment) {
        return new CommunityDeferredAction0(fragment);
    }

    @Override
    public void call() {
        CommunityFragment.onRetrySuccess(this.fragment);
    }

}
