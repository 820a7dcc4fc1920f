/*
 * Singleton creator, registered by GovAreaBottomSheetStream for GovAreaChannelData. It builds each
 * area cell through GovCityChannelFactory.create with the cast item, the context and both
 * factories.
 */
package com.bravero.module.info.view;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.CityChannelView.GovCityChannelFactory;
import com.bravero.module.info.model.GovAreaChannelData;

final class GovAreaChannelFactory implements ViewObjectCreator {

    private GovAreaChannelFactory() { }

    private final static GovAreaChannelFactory INSTANCE = new GovAreaChannelFactory();

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }


    @Override
    public ViewObject create(Object data, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // Data of any other type throws ClassCastException here.
        return GovCityChannelFactory.create((GovAreaChannelData) data, context, actionDelegateFactory, viewObjectFactory);
    }
}
