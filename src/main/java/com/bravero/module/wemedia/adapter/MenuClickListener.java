/*
 * Binds a menu item's data and list position to a click listener, so that a tap on the view is
 * forwarded to the static MenuAdapter.onMenuClick handler with the owning adapter.
 */
package com.bravero.module.wemedia.adapter;

import android.view.View;

import com.bravero.module.wemedia.model.MenuData;

final class MenuClickListener implements View.OnClickListener
{
    private final MenuAdapter menuAdapter;
    private final MenuData menuData;
    private final int position;

    private MenuClickListener(MenuAdapter menuAdapter, MenuData menuData, int position)
    {
        this.menuAdapter = menuAdapter;
        this.menuData = menuData;
        this.position = position;
    }

    public static View.OnClickListener create(MenuAdapter menuAdapter, MenuData menuData, int position)
    {
        return new MenuClickListener(menuAdapter, menuData, position);
    }

    @Override
    public void onClick(View v)
    {
        // The position is the one captured at creation and is not read again from the view.
        MenuAdapter.onMenuClick(menuAdapter, menuData, position, v);
    }
}
