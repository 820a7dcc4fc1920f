/*
 * Routes actions from a channel row to GovernmentMatrixFragment.onOperationAreaClick instead of
 * onItemClick. It casts the module to ChannelModel the same way.
 */
package com.bravero.module.info.fragment;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.model.ChannelModel;

final class GovernmentMatrixOperationClickListener implements ActionDelegate {

    private final GovernmentMatrixFragment fragment;

    private GovernmentMatrixOperationClickListener(GovernmentMatrixFragment fragment) {
        this.fragment = fragment;
    }

    public static ActionDelegate create(GovernmentMatrixFragment fragment) {
        return new GovernmentMatrixOperationClickListener(fragment);
    }

    @Override
    public void onAction(Context context, int actionCode, Object module, ViewObject viewObject) {
        // Context, action code and view object pass through unchanged. A module of any other type
        // fails the cast with ClassCastException.
        fragment.onOperationAreaClick(context, actionCode, (ChannelModel) module, viewObject);
    }

}
