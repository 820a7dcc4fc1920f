/*
 * Adapts a list item action to the service click handler. Each action is forwarded, with its
 * context, position, data and view object, to the handler held from construction.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.model.GovServiceSubData;

final class GovServiceItemClickListener implements ActionDelegate {
    /**
     * Receiver of every forwarded click, fixed for this listener's life.
     */
    private final GovServiceListFragment.ServiceClickHandler owner;

    private GovServiceItemClickListener(GovServiceListFragment.ServiceClickHandler owner) {
        this.owner = owner;
    }

    public static ActionDelegate create(GovServiceListFragment.ServiceClickHandler owner) {
        return new GovServiceItemClickListener(owner);
    }

    @Override
    public void onAction(Context context, int position, Object data, ViewObject viewObject) {
        // The data must be a GovServiceSubData, or this cast throws ClassCastException.
        owner.onServiceItemClick(context, position, (GovServiceSubData)data, viewObject);
    }
}
