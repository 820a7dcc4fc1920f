/*
 * An Action0 holding a HomeFragment; calling it runs HomeFragment._lambda$onLoginSuccess$10 on
 * that fragment and takes no arguments from the caller.
 */
package com.bravero.module.info.fragment;

import rx.functions.Action0;

final class HomeLoginSuccessAction implements Action0 {

    private final HomeFragment fragment;

    private HomeLoginSuccessAction(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(HomeFragment fragment) {
        return new HomeLoginSuccessAction(fragment);
    }

    @Override
    public void call() {
        HomeFragment._lambda$onLoginSuccess$10(fragment);
    }

}
