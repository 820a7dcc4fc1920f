/*
 * An Action0 bound to one HomeFragment that, when invoked, runs HomeFragment._lambda$null$3 for
 * it. create builds one instance per call, so fragments share no state.
 */
package com.bravero.module.info.fragment;

import rx.functions.Action0;

final class HomeCallbackAction2 implements Action0 {

    private final HomeFragment fragment;

    private HomeCallbackAction2(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(HomeFragment fragment) {
        return new HomeCallbackAction2(fragment);
    }

    @Override
    public void call() {
        HomeFragment._lambda$null$3(fragment);
    }

}
