/*
 * Adapts the comment-group factory to the ViewObjectCreator interface. One shared, stateless
 * instance casts each incoming item to ItemGroup and passes it, with the context and both
 * factories, to CommentGroupFactory.create.
 */
package com.bravero.module.info.activity;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.group.ItemGroup;
import com.bravero.module.info.list_components.CommentGroup.CommentGroupFactory;

final class CommentGroupCreator implements ViewObjectCreator {

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final CommentGroupCreator instance = new CommentGroupCreator();

    private CommentGroupCreator() {
    }

    public static ViewObjectCreator getInstance() {
        return instance;
    }

    @Override
    public ViewObject create(Object item, Context context, ActionDelegateFactory actionDelegateFactory,
            ViewObjectFactory viewObjectFactory) {
        // An item that is not an ItemGroup fails here with ClassCastException, so this creator
        // must only be used for ItemGroup data.
        return CommentGroupFactory.create((ItemGroup) item, context, actionDelegateFactory,
                viewObjectFactory);
    }
}
