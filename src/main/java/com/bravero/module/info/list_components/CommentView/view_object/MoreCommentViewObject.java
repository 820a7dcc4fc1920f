/*
 * Binds a row that carries a Comment from getData() and, on a tap anywhere on it, reports that
 * Comment through raiseAction with the more_comment id. The row shows only its fixed layout,
 * because onBindViewHolder sets no text or images.
 */
package com.bravero.module.info.list_components.CommentView.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.resources.AppResources.AppIdResources;
import com.bravero.resources.AppResources.AppLayoutResources;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.model.Comment;

/**
 * 评论更多ViewObject
 */
@Deprecated
public class MoreCommentViewObject extends ThemedViewObjectBase<MoreCommentViewObject.MoreCommentViewVH> {

    public int stype;
    public MoreCommentViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);

    }

    @Override
    public int getLayoutId() {
        return AppLayoutResources.layout_comment_more_cmt;
    }

    @Override
    public void onBindViewHolder(MoreCommentViewVH holder) {
        super.onBindViewHolder(holder);
        Comment comment = (Comment) getData();
        // The listener is set again on each bind, so a recycled row reports the Comment it
        // currently holds.
        holder.itemView.setOnClickListener(v -> {
            raiseAction(AppIdResources.more_comment, comment);
        });
    }

    /**
     * Holds no view references, because binding only touches itemView.
     */
    public static class MoreCommentViewVH extends RecyclerView.ViewHolder {
        public MoreCommentViewVH(View itemView) {
            super(itemView);

        }

    }

}
