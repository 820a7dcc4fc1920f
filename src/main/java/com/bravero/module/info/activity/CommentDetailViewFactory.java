/*
 * Plugs CommentDetailViewObject.createViewObject into the recycler adapter as a ViewObjectCreator.
 * The adapter supplies an item, a context, an action delegate factory and a view object factory.
 * This creator casts the item to Comment and returns the detail view object built from them.
 */
package com.bravero.module.info.activity;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.CommentView.view_object.CommentDetailViewObject;

import common.utils.model.Comment;

final class CommentDetailViewFactory implements ViewObjectCreator {
    /**
     * Created once at class load; with no fields, one object serves every create call.
     */
    private static final CommentDetailViewFactory INSTANCE = new CommentDetailViewFactory();

    private CommentDetailViewFactory() {
    }

    public static ViewObjectCreator create() {
        return INSTANCE;
    }

    @Override
    public ViewObject create(Object o, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // Non-Comment items throw ClassCastException here.
        return CommentDetailViewObject.createViewObject((Comment) o, context, actionDelegateFactory, viewObjectFactory);
    }
}
