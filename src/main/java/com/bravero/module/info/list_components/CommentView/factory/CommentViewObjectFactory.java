/*
 * Builds a MoreCommentViewObject from a Comment, copying only the model's style into stype. create
 * wraps populate, which can also update an existing object.
 */
package com.bravero.module.info.list_components.CommentView.factory;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.list_components.CommentView.view_object.MoreCommentViewObject;

import common.utils.model.Comment;

public class CommentViewObjectFactory {
    public static ViewObject create(Comment model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory){

        MoreCommentViewObject mVo =new MoreCommentViewObject(context,model,actionDelegateFactory,viewObjectFactory);
        populate(model,mVo);
        return mVo;
    }

    public static void populate(Comment model, MoreCommentViewObject mVo){

        mVo.stype = model.getStyle();
    }
}
