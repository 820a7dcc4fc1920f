/*
 * Shows one comment and its replies by handing a NewsCommentDetailAdapter to the parent layout.
 * init must run first because it creates the adapter from the comment, url and from values.
 * updateComment and markLiked change the adapter's data and then call setAdapter again. That call
 * throws away every child view and rebuilds them all. The constructor's context is kept only to
 * build the adapter.
 */
package com.bravero.module.info.newsdetail.comment;

import android.content.Context;
import android.util.AttributeSet;

import com.bravero.base_utilities.NumberUtils;

import common.utils.model.Comment;

/**
 * 将评论详情的 adapter 显示出来的控件
 */
public class NewsCmtDetail extends AdatperLinearLayout {

    private NewsCommentDetailAdapter detailAdapter;
    private String url;
    private Comment comment;
    private Context context;

    public NewsCmtDetail(Context context) {
        super(context);
        this.context = context;
    }

    public NewsCmtDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void init(Comment comment, String url,int from) {
        this.url = url;
        this.comment = comment;
        detailAdapter = new NewsCommentDetailAdapter(context, this.comment, url,from);
        setAdapter(detailAdapter);
    }

    /**
     * Adds the reply to the adapter, then does a full rebuild, since the parent layout has no
     * partial update.
     */
    public void updateComment(Comment comment) {
        detailAdapter.addComment(comment);
        setAdapter(detailAdapter);
    }

    /**
     * Sets the adapter's comment like count to one more than the given comment's, marks it
     * liked, then rebuilds all views.
     */
    public void markLiked(Comment comment) {
        detailAdapter.getComment().setLikes(String.valueOf(NumberUtils.parseInt(comment.getLikes()) + 1));
        detailAdapter.getComment().setDiggok(1);
        setAdapter(detailAdapter);
    }
}
