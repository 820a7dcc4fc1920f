/*
 * RxJava error handler that holds only a WeakReference, not an activity. It passes that reference
 * and each received Throwable to the static AddProductsActivity.access$10900.
 */
package com.bravero.module.live.activity;

import java.lang.ref.WeakReference;

final class AddProductsErrorCallback implements rx.functions.Action1 {
    private final WeakReference reference;

    private AddProductsErrorCallback(WeakReference weakReference) {
        this.reference = weakReference;
    }

    public static rx.functions.Action1 create(WeakReference weakReference) {
        return new AddProductsErrorCallback(weakReference);
    }

    @Override
    public void call(Object obj) {
        // A value that is not a Throwable fails this cast with ClassCastException.
        AddProductsActivity.access$10900(this.reference, (Throwable) obj);
    }
}
