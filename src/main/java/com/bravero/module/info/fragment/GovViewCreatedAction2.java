/*
 * Wraps GovFragment.onGovViewCreated2 as rx Action0, alongside GovViewCreatedAction for
 * onGovViewCreated; each instance targets the one fragment given to create.
 */
package com.bravero.module.info.fragment;

import rx.functions.Action0;

/**
 * Binds one fragment so that the no-argument call() reaches GovFragment.onGovViewCreated2.
 */
final class GovViewCreatedAction2 implements Action0 {
    private final GovFragment fragment;

    private GovViewCreatedAction2(GovFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(GovFragment fragment) {
        return new GovViewCreatedAction2(fragment);
    }

    @Override
    public void call() {
        GovFragment.onGovViewCreated2(this.fragment);
    }

}
