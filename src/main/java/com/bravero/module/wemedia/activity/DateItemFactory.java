/*
 * Shared, stateless ViewObjectCreator for grouped items. It casts the list item to ItemGroup and
 * passes it, with the context and both factories, to DateViewObjectGroup.createViewObject, which
 * decides how the group is built.
 */
package com.bravero.module.wemedia.activity;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.group.ItemGroup;
import com.bravero.module.info.datasource.DateViewObjectGroup;

final class DateItemFactory implements ViewObjectCreator {
    /**
     * Created once at class load; the private constructor prevents any other instance.
     */
    private static final DateItemFactory INSTANCE =
            new DateItemFactory();

    private DateItemFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // An item that is not an ItemGroup throws ClassCastException before DateViewObjectGroup
        // sees it.
        return DateViewObjectGroup.createViewObject((ItemGroup) o, context, actionDelegateFactory, viewObjectFactory);
    }
}
