/*
 * Adapts a no-argument RxJava Action0 to AddProductsActivity. When run, it hands the activity
 * captured in create to AddProductsActivity.access$11000.
 */
package com.bravero.module.live.activity;

final class AddProductsActionOne implements rx.functions.Action0 {
    private final AddProductsActivity activity;

    private AddProductsActionOne(AddProductsActivity addProductsActivity) {
        this.activity = addProductsActivity;
    }

    public static rx.functions.Action0 create(AddProductsActivity addProductsActivity) {
        // Each call builds a new action bound to the given activity, with no null check.
        return new AddProductsActionOne(addProductsActivity);
    }

    @Override
    public void call() {
        AddProductsActivity.access$11000(this.activity);
    }
}
