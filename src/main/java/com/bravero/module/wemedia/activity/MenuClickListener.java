/*
 * Holds one MenuActivity and turns View clicks into calls on that class's static click handler.
 */
package com.bravero.module.wemedia.activity;

import android.view.View;

/**
 * Forwards error view clicks to MenuActivity.onNetworkErrorClick with the clicked view.
 */
final class MenuClickListener implements View.OnClickListener {

    /**
     * A strong reference, kept for the whole lifetime of the listener.
     */
    private final MenuActivity activity;

    private MenuClickListener(MenuActivity activity){
        this.activity = activity;
    }

    public static View.OnClickListener create(MenuActivity activity){
        return new MenuClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        MenuActivity.onNetworkErrorClick(activity, v);
    }
}
