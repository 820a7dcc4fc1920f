/*
 * Click listener holding one AddProductsActivity; each click passes that activity and the clicked
 * view to AddProductsActivity.handleProductClick, and instances come from create() since the
 * constructor is private.
 */
package com.bravero.module.live.activity;

import android.view.View;

final class AddProductsClickHandler implements View.OnClickListener {
    private final AddProductsActivity activity;

    private AddProductsClickHandler(AddProductsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AddProductsActivity activity) {
        return new AddProductsClickHandler(activity);
    }

    @Override
    public void onClick(View v) {
        AddProductsActivity.handleProductClick(activity, v);
    }
}
