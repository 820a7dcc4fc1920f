/*
 * Handles a tap on a row's like count in NewsCommentDetailAdapter. On an unliked comment it logs
 * the like, sends it, and updates the comment and the count view. On a comment already liked it
 * only shows a toast. The scale animation plays in both cases.
 */
package com.bravero.module.info.newsdetail.comment;

import android.view.View;
import android.widget.TextView;

import com.bravero.base_utilities.NumberUtils;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.module.info.AppResources;

import common.utils.model.Comment;
import common.utils.utils.logbackup.ActionLogger;

final class NewsCommentDigClickListener implements View.OnClickListener {
    private final NewsCommentDetailAdapter adapter;

    private final Comment comment;

    private final int position;

    private NewsCommentDigClickListener(NewsCommentDetailAdapter adapter, Comment comment, int position) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }

    public static View.OnClickListener create(NewsCommentDetailAdapter adapter, Comment comment, int position) {
        return new NewsCommentDigClickListener(adapter, comment, position);
    }

    @Override
    public void onClick(View view) {
        // The listener is attached to the tvNum TextView, so the cast holds.
        TextView tvNum = (TextView) view;
        if (comment.getDiggok() != 1) {
            ActionLogger.logComment(comment.getGid(), "", comment.getId(), comment.getUid(), 1);
            adapter.reportDigg(comment.getId());
            // The text is parsed through NumberUtils.parseInt, so likes of "12" become "13".
            int diggNum = NumberUtils.parseInt(comment.getLikes());
            comment.setLikes(String.valueOf(diggNum + 1));
            comment.setDiggok(1);
            // Row 0 is the main comment and is not in the reply list. Replies sit at index
            // position - 1, and removing then adding at that index keeps the list size unchanged.
            if (position > 0) {
                adapter.comment.getSub_comment().remove(position - 1);
                adapter.comment.getSub_comment().add(position - 1, comment);
            }
            tvNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppResources.DrawableRes.ic_video_like_done, 0);
            tvNum.setTextColor(adapter.context.getResources().getColor(AppResources.Color2.color14));
            tvNum.setText(comment.getLikes());
        } else {
            ToastUtil.show(AppResources.StringRes.comment_digged);
        }
        tvNum.startAnimation(adapter.diggAnimation);
    }
}
