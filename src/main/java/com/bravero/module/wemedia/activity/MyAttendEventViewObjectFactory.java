/*
 * Builds view objects for attended-event list items. The item is cast to RefactorNewsItemModel and
 * given, with the context and both factories, to MyAttendEventViewObject.createViewObject.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.components.MyAttendEventViewObject;

import common.utils.model.RefactorNewsItemModel;

final class MyAttendEventViewObjectFactory implements ViewObjectCreator{

    /**
     * The creator keeps no fields, so one eagerly built instance is reused by every getInstance
     * call.
     */
    private static final MyAttendEventViewObjectFactory instance = new MyAttendEventViewObjectFactory();

    private MyAttendEventViewObjectFactory(){ }

    public static ViewObjectCreator getInstance(){
        return instance;
    }

    @Override
    public ViewObject create(Object arg, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // An item of any other type raises ClassCastException here.
        return MyAttendEventViewObject.createViewObject((RefactorNewsItemModel) arg, context, actionDelegateFactory, viewObjectFactory);
    }
}
