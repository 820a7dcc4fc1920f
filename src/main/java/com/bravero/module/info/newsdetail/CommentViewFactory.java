/*
 * Shared stateless ViewObjectCreator that builds a comment's view object by delegating to
 * CommentObjectFactory.create. It passes the context and both factories through unchanged. Because
 * it holds no state, the one instance from getInstance can be registered wherever this creator is
 * needed. The item must be a Comment, or the cast throws ClassCastException.
 */
package com.bravero.module.info.newsdetail;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.CommentView.factory.CommentObjectFactory;

import common.utils.model.Comment;

final class CommentViewFactory implements ViewObjectCreator {
    private static final CommentViewFactory instance = new CommentViewFactory();

    private CommentViewFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return instance;
    }

    @Override
    public ViewObject create(Object item, Context context, ActionDelegateFactory delegateFactory, ViewObjectFactory viewObjectFactory) {
        return CommentObjectFactory.create((Comment) item, context, delegateFactory, viewObjectFactory);
    }
}
