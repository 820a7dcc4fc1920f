/*
 * A single shared ViewObjectCreator that turns a Comment item into a ViewObject by handing it to
 * CommentObjectFactory.create, with the context, action-delegate factory and view-object factory
 * passed through unchanged.
 */
package com.bravero.module.info.activity;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.CommentView.factory.CommentObjectFactory;

import common.utils.model.Comment;

final class CommentViewFactory implements ViewObjectCreator {
    private static final CommentViewFactory INSTANCE = new CommentViewFactory();

    private CommentViewFactory() {
    }

    public static ViewObjectCreator getInstance() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // The cast means only Comment items may be routed to this creator; any other object fails
        // with ClassCastException before the factory runs.
        return CommentObjectFactory.create((Comment) o, context, actionDelegateFactory, viewObjectFactory);
    }
}
