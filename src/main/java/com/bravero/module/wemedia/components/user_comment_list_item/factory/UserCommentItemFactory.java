/*
 * Builds the list item for one of the user's own comments. It wraps the Comment in a
 * UserCommentItemViewObject and sets that object's public comment field, which both binding and
 * the delete flow read directly.
 */
package com.bravero.module.wemedia.components.user_comment_list_item.factory;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.wemedia.components.user_comment_list_item.view_object.UserCommentItemViewObject;
import com.bravero.module.wemedia.model.Comment;

/**
 * 我的评论工厂类.
 */
public class UserCommentItemFactory {

    public static ViewObject createViewObject(Comment model, Context ctx, ActionDelegateFactory delegateFactory, ViewObjectFactory factory) {
        UserCommentItemViewObject vo = new UserCommentItemViewObject(ctx, model, delegateFactory, factory);
        // Needed before binding, because the constructor stores the model only as an Object in the
        // base class.
        vo.comment = model;
        return vo;
    }
}
