/*
 * Click listener that keeps the AddProductsActivity given to create. On each click it passes that
 * activity and the clicked view to AddProductsActivity.access$10700.
 */
package com.bravero.module.live.activity;

import android.view.View;

final class AddProductsClick implements View.OnClickListener {
    private final AddProductsActivity activity;

    private AddProductsClick(AddProductsActivity addProductsActivity) {
        this.activity = addProductsActivity;
    }

    /**
     * Returns a new listener on every call; the only state is the final activity field.
     */
    public static View.OnClickListener create(AddProductsActivity addProductsActivity) {
        return new AddProductsClick(addProductsActivity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AddProductsActivity.access$10700(this.activity, view);
    }
}
