/*
 * Casts each received value to Throwable and hands it, with the bound LocalFragment, to
 * LocalFragment._lambda$getVideoStream$2; a value that is not a Throwable fails the cast.
 */
package com.bravero.module.info.fragment;

import rx.functions.Action1;

final class LocalVideoErrorCallback implements Action1 {

    private final LocalFragment fragment;

    private LocalVideoErrorCallback(LocalFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(LocalFragment fragment) {
        return new LocalVideoErrorCallback(fragment);
    }

    @Override
    public void call(Object error) {
        LocalFragment._lambda$getVideoStream$2(fragment, (Throwable) error);
    }

}
