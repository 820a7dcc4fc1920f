/*
 * Adapts the recycler adapter's item callback to the city list host: each onAction casts the
 * entity to ChannelModel and passes it, with context, position and view, to the static
 * handleRequestChild.
 */
package com.bravero.module.info.activity;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.model.ChannelModel;

final class CitySelectItemHandler implements ActionDelegate {
    private final CitySelectActivity.CityListHost owner;
    private CitySelectItemHandler(CitySelectActivity.CityListHost ref) { owner = ref; }
    public static ActionDelegate create(CitySelectActivity.CityListHost owner) {
        return new CitySelectItemHandler(owner);
    }
    @Override
    public void onAction(Context context, int position, Object entity, ViewObject view) {
        // The host is fixed at creation, and the cast throws ClassCastException for any entity
        // that is not a ChannelModel.
        CitySelectActivity.CityListHost.handleRequestChild(owner, context, position, (ChannelModel) entity, view);
    }
}
