/*
 * Forwards every click on the view it is attached to into AddProductsActivity.handleClick, passing
 * along the activity captured when create built the listener.
 */
package com.bravero.module.live.activity;

import android.view.View;

final class AddProductsClickListener implements View.OnClickListener{
    private final AddProductsActivity activity;

    private AddProductsClickListener(AddProductsActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AddProductsActivity activity) {
        return new AddProductsClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        AddProductsActivity.handleClick(activity, v);
    }
}
