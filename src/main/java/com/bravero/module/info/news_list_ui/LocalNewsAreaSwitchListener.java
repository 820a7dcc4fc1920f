/*
 * Routes a list item action to the local news fragment's area switch. The context, position, data
 * as a String and view object are passed on as received.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

final class LocalNewsAreaSwitchListener implements ActionDelegate {

    /**
     * Fragment that receives every action, held strongly for this listener's life.
     */
    private final LocalNewsFragment fragment;

    private LocalNewsAreaSwitchListener(LocalNewsFragment fragment) {
        this.fragment = fragment;
    }

    public static ActionDelegate create(LocalNewsFragment fragment) {
        return new LocalNewsAreaSwitchListener(fragment);
    }

    @Override
    public void onAction(Context context, int position, Object data, ViewObject viewObject) {
        // Non-String, non-null data fails this cast with ClassCastException.
        fragment.openAreaSwitch(context, position, (String)data, viewObject);
    }
}
