/*
 * Shows one comment and its replies through a NewsCommentDetailAdapter built in setData. addReply
 * and updateLikes change that adapter's data and pass it to setAdapter again, so setData must run
 * first or adapter2 is still null.
 */
package com.qihoo.lianxian.newsdetail.comment;

import android.content.Context;
import android.util.AttributeSet;

import com.qihoo.lianxian.model.news.Comment;
import com.qihoo.lianxian.newsdetail.widget.AdatperLinearLayout;

/**
 * 新闻评论回复视图
 */
public class NewsCmtDetail extends AdatperLinearLayout {
    private Context context;
    private Comment comment;
    private NewsCommentDetailAdapter adapter2;
    private String newsId;

    public NewsCmtDetail(Context context) {
        super(context);
        this.context = context;
    }

    public NewsCmtDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setData(Comment comment, String newsId) {
        this.newsId = newsId;
        this.comment = comment;
        adapter2 = new NewsCommentDetailAdapter(context, this.comment, newsId);
        setAdapter(adapter2);
    }

    public void addReply(Comment c) {
        adapter2.addSubComment(c);
        setAdapter(adapter2);
    }

    /**
     * 更新点赞信息
     */
    public void updateLikes(Comment c) {
        // Only the like count is taken from c. The stored comment keeps its other fields and gets
        // diggok set to 1.
        adapter2.getComment().setLikes(String.valueOf(c.getLikes()));
        adapter2.getComment().setDiggok(1);
        setAdapter(adapter2);
    }
}
