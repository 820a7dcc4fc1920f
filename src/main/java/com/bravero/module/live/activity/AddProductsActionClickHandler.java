/*
 * Click listener bound to one AddProductsActivity that forwards each click, with the clicked view,
 * to AddProductsActivity.handleActionClick; create() is the only way to build one from outside the
 * class.
 */
package com.bravero.module.live.activity;

import android.view.View;

final class AddProductsActionClickHandler implements View.OnClickListener {
    private final AddProductsActivity activity;

    private AddProductsActionClickHandler(AddProductsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AddProductsActivity activity) {
        return new AddProductsActionClickHandler(activity);
    }

    @Override
    public void onClick(View v) {
        AddProductsActivity.handleActionClick(activity, v);
    }
}
