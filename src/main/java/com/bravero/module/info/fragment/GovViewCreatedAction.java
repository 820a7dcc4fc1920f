/*
 * Wraps GovFragment.onGovViewCreated as rx Action0, while GovViewCreatedAction2 wraps
 * onGovViewCreated2 the same way; the action keeps its fragment reachable while held.
 */
package com.bravero.module.info.fragment;

import rx.functions.Action0;

/**
 * Binds one fragment so that the no-argument call() reaches GovFragment.onGovViewCreated.
 */
final class GovViewCreatedAction implements Action0 {
    private final GovFragment fragment;

    private GovViewCreatedAction(GovFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(GovFragment fragment) {
        return new GovViewCreatedAction(fragment);
    }

    @Override
    public void call() {
        GovFragment.onGovViewCreated(this.fragment);
    }

}
