/*
 * Builds a `LocalCityChannelViewObject` from a `ChannelModel`. It copies the model's cid, name,
 * city code and selection flag into the object's public fields.
 */
package com.bravero.module.info.list_components.CityChannelView;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.model.ChannelModel;

public class LocalCityChannelFactory {

    /**
     * The model is also passed as the object's data, and the click handler reads it back from
     * there.
     */
    public static ViewObject create(ChannelModel data, Context context, ActionDelegateFactory actionFactory, ViewObjectFactory viewObjectFactory) {
        LocalCityChannelViewObject vo = new LocalCityChannelViewObject(context, data, actionFactory, viewObjectFactory);
        bind(data, vo);
        return vo;
    }

    /**
     * Only these four fields are overwritten, so calling this again refreshes an existing object
     * in place.
     */
    public static void bind(ChannelModel data, LocalCityChannelViewObject viewObject) {
        viewObject.cid = data.getCid();
        viewObject.cname = data.getCname();
        viewObject.cityCode = data.getCitycode();
        viewObject.hasSelected = data.isHasSelected();
    }
}
