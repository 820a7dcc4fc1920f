/*
 * Plugs CommentGroupFactory into the recycler adapter as a ViewObjectCreator. The adapter passes
 * an item with its context and factories. This creator casts the item to ItemGroup and returns the
 * group view object that CommentGroupFactory.create builds from all four.
 */
package com.bravero.module.info.activity;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.group.ItemGroup;
import com.bravero.module.info.list_components.CommentGroup.CommentGroupFactory;

final class CommentGroupViewFactory implements ViewObjectCreator {
    /**
     * Created once at class load; it keeps no state, so all callers share it.
     */
    private static final CommentGroupViewFactory INSTANCE = new CommentGroupViewFactory();

    private CommentGroupViewFactory() {
    }

    public static ViewObjectCreator create() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // Items that are not an ItemGroup throw ClassCastException.
        return CommentGroupFactory.create((ItemGroup) o, context, actionDelegateFactory, viewObjectFactory);
    }
}
