/*
 * Lets the recycler adapter turn a Comment item into a view object. The adapter hands over the
 * item, its context, the action delegate factory and the view object factory, and all four reach
 * CommentObjectFactory.create unchanged apart from the cast.
 */
package com.bravero.module.info.activity;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.CommentView.factory.CommentObjectFactory;

import common.utils.model.Comment;

/**
 * Stateless comment creator that delegates to CommentObjectFactory.create.
 */
final class CommentViewFactory2 implements ViewObjectCreator {
    /**
     * Made once when the class loads; create returns this same object on every call.
     */
    private static final CommentViewFactory2 INSTANCE = new CommentViewFactory2();

    private CommentViewFactory2() {
    }

    public static ViewObjectCreator create() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // Items that are not a Comment throw ClassCastException.
        return CommentObjectFactory.create((Comment) o, context, actionDelegateFactory, viewObjectFactory);
    }
}
