/*
 * An Action0 holding one HomeFragment. When called, it runs HomeFragment._lambda$onViewCreated$8
 * on that fragment and passes nothing else along.
 */
package com.bravero.module.info.fragment;

import rx.functions.Action0;

final class HomeViewCreatedAction implements Action0 {

    private final HomeFragment fragment;

    private HomeViewCreatedAction(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(HomeFragment fragment) {
        return new HomeViewCreatedAction(fragment);
    }

    @Override
    public void call() {
        HomeFragment._lambda$onViewCreated$8(fragment);
    }

}
