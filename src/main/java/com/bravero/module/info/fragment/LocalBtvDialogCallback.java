/*
 * An Action1 bound to a LocalFragment that passes each emitted value, uncast, together with the
 * fragment to LocalFragment._lambda$initBtvDialog$4, so that method does any type check.
 */
package com.bravero.module.info.fragment;

import rx.functions.Action1;

final class LocalBtvDialogCallback implements Action1 {

    private final LocalFragment fragment;

    private LocalBtvDialogCallback(LocalFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(LocalFragment fragment) {
        return new LocalBtvDialogCallback(fragment);
    }

    @Override
    public void call(Object action) {
        LocalFragment._lambda$initBtvDialog$4(fragment, action);
    }

}
