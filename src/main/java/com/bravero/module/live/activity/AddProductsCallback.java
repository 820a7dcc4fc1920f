/*
 * RxJava Action1 that receives each emitted value and casts it to ModelBase. It passes that value,
 * together with the activity, weak reference and text captured in create, to
 * AddProductsActivity.access$10800.
 */
package com.bravero.module.live.activity;

import common.utils.model.ModelBase;

import java.lang.ref.WeakReference;

final class AddProductsCallback implements rx.functions.Action1 {
    private final AddProductsActivity activity;
    /**
     * Forwarded as is; by the time call runs, its referent may already have been cleared by the
     * garbage collector.
     */
    private final WeakReference reference;
    private final String text;

    private AddProductsCallback(AddProductsActivity addProductsActivity, WeakReference weakReference, String text) {
        this.activity = addProductsActivity;
        this.reference = weakReference;
        this.text = text;
    }

    public static rx.functions.Action1 create(AddProductsActivity addProductsActivity, WeakReference weakReference, String text) {
        return new AddProductsCallback(addProductsActivity, weakReference, text);
    }

    @Override
    public void call(Object obj) {
        // A value that is not a ModelBase throws ClassCastException here, but null passes the cast
        // unchanged.
        AddProductsActivity.access$10800(this.activity, this.reference, this.text, (ModelBase) obj);
    }
}
