/*
 * Builds a `GovCityChannelViewObject` from a `GovAreaChannelData` and copies the item's uid, name
 * and selection flag into the object's public fields.
 */
package com.bravero.module.info.list_components.CityChannelView;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.model.GovAreaChannelData;

public class GovCityChannelFactory {

    /**
     * The data object is handed to the constructor as well, so the click handler can later read it
     * back through `getData()`.
     */
    public static ViewObject create(GovAreaChannelData data, Context context, ActionDelegateFactory actionFactory, ViewObjectFactory viewObjectFactory) {
        GovCityChannelViewObject vo = new GovCityChannelViewObject(context, data, actionFactory, viewObjectFactory);
        bind(data, vo);
        return vo;
    }

    /**
     * Only these three fields are overwritten. It can be called again on an existing object to
     * refresh it from new data.
     */
    public static void bind(GovAreaChannelData data, GovCityChannelViewObject viewObject) {
        viewObject.cid = data.getUid();
        viewObject.cname = data.getUname();
        viewObject.hasSelected = data.isHasSelected();
    }
}
