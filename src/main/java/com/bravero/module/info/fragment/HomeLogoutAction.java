/*
 * An Action0 that keeps a HomeFragment reference and, when called, runs
 * HomeFragment._lambda$onLogout$11 for it; create returns a new instance each time.
 */
package com.bravero.module.info.fragment;

import rx.functions.Action0;

final class HomeLogoutAction implements Action0 {

    private final HomeFragment fragment;

    private HomeLogoutAction(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(HomeFragment fragment) {
        return new HomeLogoutAction(fragment);
    }

    @Override
    public void call() {
        HomeFragment._lambda$onLogout$11(fragment);
    }

}
