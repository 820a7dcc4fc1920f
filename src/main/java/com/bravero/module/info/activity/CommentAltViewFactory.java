/*
 * Plugs CommentViewObjectFactory into the recycler adapter as a ViewObjectCreator. The adapter
 * passes a list item with its context, action delegate factory and view object factory. This
 * creator casts the item to Comment and returns the view object built from all four values.
 */
package com.bravero.module.info.activity;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.CommentView.factory.CommentViewObjectFactory;

import common.utils.model.Comment;

final class CommentAltViewFactory implements ViewObjectCreator {
    /**
     * Built once when the class loads; it holds no fields, so every caller of create shares it.
     */
    private static final CommentAltViewFactory INSTANCE = new CommentAltViewFactory();

    private CommentAltViewFactory() {
    }

    public static ViewObjectCreator create() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // Items that are not a Comment throw ClassCastException before any view object is built.
        return CommentViewObjectFactory.create((Comment) o, context, actionDelegateFactory, viewObjectFactory);
    }
}
