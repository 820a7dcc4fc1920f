/*
 * An Action1 tied to one LocalFragment. Each value it receives goes on uncast, together with the
 * fragment, to LocalFragment._lambda$initCityDialog$3.
 */
package com.bravero.module.info.fragment;

import rx.functions.Action1;

final class LocalCityDialogCallback implements Action1 {

    private final LocalFragment fragment;

    private LocalCityDialogCallback(LocalFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(LocalFragment fragment) {
        return new LocalCityDialogCallback(fragment);
    }

    @Override
    public void call(Object action) {
        LocalFragment._lambda$initCityDialog$3(fragment, action);
    }

}
