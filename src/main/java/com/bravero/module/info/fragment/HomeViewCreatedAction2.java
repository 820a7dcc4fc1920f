/*
 * An Action0 that captures a HomeFragment and runs HomeFragment._lambda$onViewCreated$9 for it on
 * each call; it keeps no state beyond the fragment reference.
 */
package com.bravero.module.info.fragment;

import rx.functions.Action0;

final class HomeViewCreatedAction2 implements Action0 {

    private final HomeFragment fragment;

    private HomeViewCreatedAction2(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(HomeFragment fragment) {
        return new HomeViewCreatedAction2(fragment);
    }

    @Override
    public void call() {
        HomeFragment._lambda$onViewCreated$9(fragment);
    }

}
