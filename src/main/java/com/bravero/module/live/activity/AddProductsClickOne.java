/*
 * Click listener bound to one AddProductsActivity. Each click forwards that activity and the
 * clicked view to AddProductsActivity.access$11100.
 */
package com.bravero.module.live.activity;

import android.view.View;

final class AddProductsClickOne implements View.OnClickListener {
    private final AddProductsActivity activity;

    private AddProductsClickOne(AddProductsActivity addProductsActivity) {
        this.activity = addProductsActivity;
    }

    public static View.OnClickListener create(AddProductsActivity addProductsActivity) {
        // Each call creates a separate listener, so listeners for different activities never
        // cross.
        return new AddProductsClickOne(addProductsActivity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AddProductsActivity.access$11100(this.activity, view);
    }
}
