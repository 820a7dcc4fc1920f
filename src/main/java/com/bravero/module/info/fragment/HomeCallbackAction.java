/*
 * An Action0 that captures one HomeFragment and, when called, runs HomeFragment._lambda$null$2 on
 * it; create makes a new instance for each fragment.
 */
package com.bravero.module.info.fragment;

import rx.functions.Action0;

final class HomeCallbackAction implements Action0 {

    private final HomeFragment fragment;

    private HomeCallbackAction(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(HomeFragment fragment) {
        return new HomeCallbackAction(fragment);
    }

    @Override
    public void call() {
        HomeFragment._lambda$null$2(fragment);
    }

}
