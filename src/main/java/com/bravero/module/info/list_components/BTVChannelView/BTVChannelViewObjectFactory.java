/*
 * Builds BTVChannelViewObject instances from ChannelModel objects. createViewObject stores the
 * model as the view object's data, then bindChannelData copies the id, name and selection flag
 * into its fields.
 */
package com.bravero.module.info.list_components.BTVChannelView;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.model.ChannelModel;

public class BTVChannelViewObjectFactory {
    public BTVChannelViewObjectFactory() {
    }

    public static ViewObject createViewObject(ChannelModel model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        BTVChannelViewObject channelViewObject = new BTVChannelViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        bindChannelData(model, channelViewObject);

        return channelViewObject;
    }

    /**
     * This can also run again on an existing view object to refresh the id, name and selection
     * from a model; it leaves the icon field and the attached data untouched.
     */
    public static void bindChannelData(ChannelModel model, BTVChannelViewObject viewObject) {
        viewObject.cid = model.getCid();
        viewObject.cname = model.getCname();
        viewObject.hasSelected = model.isHasSelected();
    }
}
