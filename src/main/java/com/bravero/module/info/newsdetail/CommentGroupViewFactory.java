/*
 * Shared stateless ViewObjectCreator that builds the view object for an ItemGroup by delegating to
 * CommentGroupFactory.create. It passes the context and both factories through unchanged. Because
 * it holds no state, the one instance from getInstance can be registered wherever this creator is
 * needed. The item must be an ItemGroup, or the cast throws ClassCastException.
 */
package com.bravero.module.info.newsdetail;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.group.ItemGroup;
import com.bravero.module.info.list_components.CommentGroup.CommentGroupFactory;

final class CommentGroupViewFactory implements ViewObjectCreator {
    private static final CommentGroupViewFactory instance = new CommentGroupViewFactory();

    private CommentGroupViewFactory() {}

    public static ViewObjectCreator getInstance() {
        return instance;
    }

    @Override
    public ViewObject create(Object item, Context context, ActionDelegateFactory delegateFactory, ViewObjectFactory viewObjectFactory) {
        return CommentGroupFactory.create((ItemGroup) item, context, delegateFactory, viewObjectFactory);
    }
}
