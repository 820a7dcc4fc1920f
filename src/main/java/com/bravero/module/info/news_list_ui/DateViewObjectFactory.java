/*
 * Turns an item group into its list view object. One shared instance takes each origin item, casts
 * it to an item group, and hands it to the date group's builder with the context and both
 * factories.
 */
package com.bravero.module.info.news_list_ui;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.group.ItemGroup;
import com.bravero.module.info.datasource.DateViewObjectGroup;

final class DateViewObjectFactory implements ViewObjectCreator {
    /**
     * Created eagerly when the class loads. Because the constructor is private, getInstance
     * returns this one object.
     */
    private final static DateViewObjectFactory instance = new DateViewObjectFactory();

    private DateViewObjectFactory() {}

    public static ViewObjectCreator getInstance() {return instance;}

    @Override
    public ViewObject create(Object originObject, Context context, ActionDelegateFactory delegateFactory, ViewObjectFactory viewObjectFactory) {
        // An origin object that is not an ItemGroup throws ClassCastException at this cast.
        return DateViewObjectGroup.createViewObject((ItemGroup)originObject, context, delegateFactory, viewObjectFactory);
    }
}
