/*
 * Builds date-group view objects for the recycler adapter. The item is cast to ItemGroup and
 * handed to DateViewObjectGroup.createViewObject, with the context and both factories passed
 * through unchanged.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.group.ItemGroup;
import com.bravero.module.info.datasource.DateViewObjectGroup;

final class DateGroupViewObjectFactory implements ViewObjectCreator{

    /**
     * The creator has no fields, so one eager instance is shared through getInstance.
     */
    private static final DateGroupViewObjectFactory instance = new DateGroupViewObjectFactory();

    private DateGroupViewObjectFactory(){ }

    public static ViewObjectCreator getInstance(){
        return instance;
    }

    @Override
    public ViewObject create(Object arg, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // Items that are not ItemGroup instances throw ClassCastException here, so this creator
        // works only for group items.
        return DateViewObjectGroup.createViewObject((ItemGroup) arg, context, actionDelegateFactory, viewObjectFactory);
    }
}
