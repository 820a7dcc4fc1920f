/*
 * Binds news comments into rows for the detail page: avatar, display name, like count with liked
 * state, reply count, time and message. Each bind parses the comment's user_info JSON to get the
 * name and avatar, reads a sub_num value from ext for the reply count, and sets click handlers
 * that capture that row's Comment. Like taps update the Comment and the row right away, then
 * notify the listener, which sends the request. Reply and content taps log the same analytics
 * event and hand the comment to the listener. The list is owned by whoever calls setComments, and
 * insertComment keeps it at three items or fewer.
 */
package com.qihoo.lianxian.newsdetail.comment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bravero.base_utilities.NumberUtils;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.activity.user.WeMediaChannelActivity;
import com.qihoo.lianxian.model.news.Comment;
import com.qihoo.lianxian.newsdetail.widget.AdatperLinearLayout;
import com.qihoo.lianxian.utils.ImageUtils;
import com.qihoo.lianxian.utils.statistics.Analytics;
import com.qihoo.lianxian.widget.CmtItemLayout;
import com.qihoo.lianxian.widget.transform.AvatarTransformation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewsDetailCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The constructor replaces this with its argument, which can be null, so every reader checks
     * for null first.
     */
    private List<Comment> comments = new ArrayList<>();
    private Animation likeAnimation;
    private NewsCommentAdapter.CommentActionListener listener;
    private String newsId;
    private String newsTitle;

    public NewsDetailCommentAdapter(Context context, List<Comment> comments,
            NewsCommentAdapter.CommentActionListener listener) {
        this.comments = comments;
        this.context = context;
        // A single Animation instance is shared by the like label of every row.
        likeAnimation = AnimationUtils.loadAnimation(this.context, R.anim.a5);
        this.listener = listener;
    }

    public void setNewsId(String id) {
        newsId = id;
    }

    public void setNewsTitle(String title) {
        this.newsTitle = title;
    }

    public int getCommentCount() {
        return comments != null ? comments.size() : 0;
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Keeps the one default view type; the unchecked cast to CommentViewHolder in
        // onBindViewHolder depends on this.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
        Comment comment = comments.get(position);
        commentViewHolder.comment = comment;

        String userName = null;
        String imgUrl = null;
        String userInfo = comment.getUser_info();
        // getString throws when a key is missing, so if nick_name is absent userName stays null,
        // and imgUrl is set only when all three keys exist.
        try {
            JSONObject object = new JSONObject(userInfo);
            String accountName = object.getString("user_name");
            String nickName = object.getString("nick_name");
            if (!TextUtils.isEmpty(nickName)) {
                accountName = nickName;
            }
            userName = accountName;
            imgUrl = object.getString("img_url");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // imgUrl can still be null here when user_info failed to parse, and it is passed to
        // ImageUtils.getAvatarUrl as it is.
        Glide.b(context)
                .a(ImageUtils.getAvatarUrl(imgUrl, commentViewHolder.avata))
                .a()
                .c()
                .b(R.drawable.jn)
                .a(new BitmapTransformation[]{new AvatarTransformation(context)})
                .a(commentViewHolder.avata);

        commentViewHolder.account.setText(userName);

        // Both branches set the icon and the color because holders are reused, and a row that was
        // liked before would otherwise keep that look.
        commentViewHolder.commentNum.setText(comment.getLikes());
        if (comment.getDiggok() == 1) {//已赞
            commentViewHolder.commentNum
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.jp, 0);
            commentViewHolder.commentNum
                    .setTextColor(context.getResources().getColor(R.color.ae));
        } else {
            commentViewHolder.commentNum
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.jo, 0);
            commentViewHolder.commentNum
                    .setTextColor(context.getResources().getColor(R.color.ag));
        }
        // The listeners are set again on every bind so that each lambda holds the Comment now
        // bound, not the one from an earlier recycled position.
        commentViewHolder.avata.setOnClickListener(view -> onAvatarClick(comment, view));
        commentViewHolder.commentNum.setOnClickListener(view -> onLikeClick(comment, view));

        // sub count
        commentViewHolder.subCmt_num.setText("0");
        // The label is reset to "0" above and is changed only when ext holds a non-empty sub_num;
        // an empty or missing value leaves "0".
        if (!TextUtils.isEmpty(comment.getExt())) {
            com.e.a.o j = new com.e.a.q().a(comment.getExt()).l();
            if (j != null
                    && j.c("sub_num") != null) {
                String subnum = j.c("sub_num").c();
                if (TextUtils.isEmpty(subnum)) {
                    commentViewHolder.subCmt_num.setText("0");
                } else {
                    commentViewHolder.subCmt_num.setText(subnum);
                }
            }
        }
        commentViewHolder.subCmt_num.setOnClickListener(view -> onReplyClick(comment, view));
        commentViewHolder.subCmt_num.setVisibility(View.VISIBLE);

        // time
        String time = comment.getPdate();
        commentViewHolder.comment_time.setText(time);

        //主评内容
        commentViewHolder.commentContent.setText(comment.getMessage());
        commentViewHolder.commentContent.setOnClickListener(view -> onCommentClick(comment, view));
        //更多点击
        commentViewHolder.comment_more_tv.setOnClickListener(NewsDetailCommentAdapter::onSubMoreClick);
        // The sub-comment container is hidden on every bind, so replies never show inline in these
        // rows.
        commentViewHolder.subComment.setVisibility(View.GONE);
    }

    final void onAvatarClick(Comment comment, View view) {
        WeMediaChannelActivity.start(context, comment.getUid());
    }

    /**
     * Example: likes "7" with diggok 0 becomes "8", diggok is set to 1 and the label switches to
     * the liked icon and color; a second tap takes the toast branch instead.
     */
    final void onLikeClick(Comment comment, View view) {
        TextView commentTv = (TextView) view;
        if (comment.getDiggok() != 1) {//未赞
            if (listener != null) {
                listener.onLike(comment.getId());
            }
            comment.setLikes(String.valueOf(NumberUtils.toInt(comment.getLikes()) + 1));
            comment.setDiggok(1);
            commentTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.jp, 0);
            commentTv.setTextColor(context.getResources().getColor(R.color.ae));
            commentTv.setText(comment.getLikes());
        } else {
            ToastUtils.show(R.string.be);
        }
        // The animation plays in both branches, including when the comment was already liked.
        commentTv.startAnimation(likeAnimation);
    }

    /**
     * Same event name and target as a tap on the comment text, so the host cannot tell the two
     * taps apart.
     */
    final void onReplyClick(Comment comment, View view) {
        Analytics.onEvent(context, "newsdetail_click_reply");
        listener.onReply(comment);
    }

    private void onCommentClick(Comment comment, View view) {
        Analytics.onEvent(context, "newsdetail_click_reply");
        listener.onReply(comment);
    }

    private static void onSubMoreClick(View view) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CmtItemLayout itemLayout = (CmtItemLayout) View.inflate(context, R.layout.hq, null);
        CommentViewHolder viewHolder = new CommentViewHolder(itemLayout);
        viewHolder.avata = (ImageView) itemLayout.findViewById(R.id.a0c);
        viewHolder.account = (TextView) itemLayout.findViewById(R.id.a0d);
        viewHolder.comment_time = (TextView) itemLayout.findViewById(R.id.a0f);
        viewHolder.commentNum = (TextView) itemLayout.findViewById(R.id.a0e);
        viewHolder.commentContent = (TextView) itemLayout.findViewById(R.id.a0h);
        viewHolder.subComment = (ViewGroup) itemLayout.findViewById(R.id.a0i);
        viewHolder.comment_more_tv = (TextView) itemLayout.findViewById(R.id.a0j);
        viewHolder.subCmt_num = (TextView) itemLayout.findViewById(R.id.ha);
        // The message padding is applied once when the holder is created, not on each bind.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.fj);
        viewHolder.commentContent.setPadding(padding, padding, padding, padding);
        viewHolder.linearlayout_recyclerview =
                (AdatperLinearLayout) itemLayout.findViewById(R.id.qw);
        return viewHolder;
    }

    /**
     * Keeps the caller's list reference without copying it or calling notify; the layout calls
     * setAdapter right after this.
     */
    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    private static class CommentViewHolder extends RecyclerView.ViewHolder {
        ImageView avata;
        TextView account;
        TextView comment_time;
        TextView commentContent;

        ViewGroup subComment;
        TextView comment_more_tv;

        TextView commentNum;// likes
        TextView subCmt_num;

        AdatperLinearLayout linearlayout_recyclerview;// 子回复的recyclerview
        Comment comment;

        public CommentViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Example: with three items, inserting at 0 gives four, and the last one is removed, leaving
     * the new comment plus the first two old ones.
     */
    public void insertComment(Comment comment, int position) {
        if (comments == null) {
            comments = new ArrayList<>();
        }
        comments.add(position, comment);
        if (comments.size() > 3) {// 详情页最多显示3条
            comments.remove(comments.size() - 1);
        }
    }
}
