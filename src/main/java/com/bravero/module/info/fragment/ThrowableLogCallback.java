/*
 * A stateless Action1 singleton that casts any received value to Throwable and prints its stack
 * trace, without rethrowing it or reporting it elsewhere.
 */
package com.bravero.module.info.fragment;

import rx.functions.Action1;

final class ThrowableLogCallback implements Action1 {

    private static final ThrowableLogCallback INSTANCE = new ThrowableLogCallback();

    private ThrowableLogCallback() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object error) {
        ((Throwable) error).printStackTrace();
    }

}
