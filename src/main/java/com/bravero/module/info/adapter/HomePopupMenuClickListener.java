/*
 * Forwards a tap on a home popup menu row to HomePopupWindowAdapter.onMenuItemClick, with the
 * MenuItem captured when the listener was created and the clicked view.
 */
package com.bravero.module.info.adapter;

import android.view.View;

import common.utils.model.mymenu.MenuItem;

final class HomePopupMenuClickListener implements View.OnClickListener {
    private final HomePopupWindowAdapter adapter;
    private final MenuItem item;

    private HomePopupMenuClickListener(HomePopupWindowAdapter adapter, MenuItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * Each call creates a new listener tied to one item.
     */
    public static View.OnClickListener create(HomePopupWindowAdapter adapter, MenuItem item) {
        return new HomePopupMenuClickListener(adapter, item);
    }

    @Override public void onClick(View view) {
        adapter.onMenuItemClick(item, view);
    }
}
