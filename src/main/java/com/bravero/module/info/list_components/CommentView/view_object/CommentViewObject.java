/*
 * Binds one comment into a list row: like count and state, time, author name and circular avatar,
 * expandable text, an owner-only delete button, a level badge and a nested list of reply rows.
 * Some values come from the Comment returned by getData(), while others (author name, avatar url,
 * message, owner uid, reply list) come from this object's public fields, so both must be filled
 * before binding. Taps are passed on through raiseAction with a resource id and the Comment they
 * concern. The only tap handled locally is a like, which also updates the tapped view. Message
 * line limits and reply expansion are read from the Comment objects, so they carry over when a
 * recycled row is rebound.
 */
package com.bravero.module.info.list_components.CommentView.view_object;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.BTimeUtils;
import com.bravero.base_utilities.NumberUtils;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.resources.AppResources.AppAnimResources;
import com.bravero.resources.AppResources.AppColorResources;
import com.bravero.resources.AppResources.AppDrawableResources;
import com.bravero.resources.AppResources.AppIdResources;
import com.bravero.resources.AppResources.AppLayoutResources;
import com.bravero.resources.AppResources.AppStringResources;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.model.Comment;
import common.utils.utils.GifUrlUtils;
import common.utils.utils.LevelDialogUtils;
import common.utils.utils.VibrateUtil;
import common.utils.widget.ExpandTextView;
import common.utils.widget.GlideControl.GlideImageView;

import java.util.List;

import org.json.JSONObject;

public class CommentViewObject extends ThemedViewObjectBase<CommentViewObject.CommentViewVH> {
    /**
     * Number of replies shown while the parent is collapsed. Reaching the reply at this index
     * stops the loop and shows the all-replies link instead.
     */
    private final int NUM_SUBCOMMENT_SHOW = 2;//子评论展示数量
    /**
     * Loaded once per object in the constructor and replayed on every like tap, on whichever like
     * view was tapped.
     */
    public Animation mClickAnim;

    public String id;
    public String page_id;
    public String pid;
    public String uid;
    public String img_url;
    public String nick_name;
    public String group_label;
    public String message;
    public String pdate;
    public String status;
    public String likes;
    public String ext;
    public int sub_next;
    public int diggok;

    /**
     * Replies rendered under the comment. The list's size, not a stored total, becomes the reply
     * count shown, and null counts as 0.
     */
    public List<Comment> sub_comment;

    public CommentViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory,
                             ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
        mClickAnim = AnimationUtils.loadAnimation(context, AppAnimResources.digg_click_scale);
    }


    @Override
    public int getLayoutId() {
        return AppLayoutResources.layout_comment_row;
    }

    @Override
    public void onBindViewHolder(CommentViewVH holder) {
        super.onBindViewHolder(holder);
        // getData() must hold a Comment, or this cast throws.
        final Comment comment = (Comment) getData();

        //评论数
        holder.comment_num.setText(sub_comment != null ? (sub_comment.size() + "") : "0");

        //赞数
        holder.zan_num.setText(checkLikesNum(comment.getLikes()));
        // 时间
        holder.time.setText(comment.getPdate_str());

        //用户名
        holder.user_name.setText(nick_name);

        //用户头像
        Glide.with(getContext())
                .load(GifUrlUtils.adaptGifUrl(img_url))
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions()
                        .error(AppDrawableResources.comment_avatar)
                        .circleCrop()
                )
                .into(holder.user_img);

        //评论内容显示
        holder.message.setMaxLines(comment.getMsgMaxLines());
        holder.message.setTextAndRelayout(message);
        // Writes the chosen max line count back into the Comment, so an expanded message stays
        // expanded when the recycled row is rebound, because setMaxLines above reads it first.
        holder.message.setOnExpandListener(comment::setMsgMaxLines);

        //点赞效果
        if (comment.getDiggok() == 1) {
            holder.zan_num.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppDrawableResources.ic_video_like_done, 0);
            holder.zan_num.setTextColor(holder.zan_num.getContext().getResources().getColor(AppColorResources.color14));
        } else {
            holder.zan_num.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppDrawableResources.ic_video_like, 0);
            holder.zan_num.setTextColor(holder.zan_num.getContext().getResources().getColor(AppColorResources.btime_transparent_80percent));
        }
        // Likes updates this view in place, so the row is not rebound after a tap.
        holder.zan_num.setOnClickListener(v -> Likes(v, comment));

        // Delete shows only when this object's uid equals the signed-in user's uid. A null uid or
        // no signed-in user hides it.
        holder.comment_delete.setVisibility(uid != null && UserSession.getCurrentUser() != null && uid
                .equals(UserSession.getCurrentUser().getUid()) ? View.VISIBLE : View.GONE);
        holder.comment_delete.setOnClickListener(v -> {
            raiseAction(AppIdResources.comment_delete, comment);
        });

        //加载子评论
        holder.subcommentView.removeAllViews();
        // The container was emptied just above because a recycled holder keeps the views from its
        // last comment. Without that, replies would pile up across binds.
        if (sub_comment != null && sub_comment.size() > 0) {
            holder.subcommentView.setVisibility(View.VISIBLE);
            for (final Comment subcmt : sub_comment) {
                // Each reply gets a freshly inflated row. The one that trips the collapse limit is
                // inflated but never added.
                View view = View.inflate(holder.subcommentView.getContext(), AppLayoutResources.row_comment_sub, null);
                TextView user = (TextView) view.findViewById(AppIdResources.comment_account_sub);
                ExpandTextView messageTextView = (ExpandTextView) view.findViewById(AppIdResources.comment_sub_msg_tv);

                TextView delete = (TextView) view.findViewById(AppIdResources.comment_delete);
                final TextView plus = (TextView) view.findViewById(AppIdResources.comment_plus_num);
                plus.setPadding(0, BTimeUtils.ResourceCompat.dpToPx(2.0F), BTimeUtils.ResourceCompat.dpToPx(4.0F), 0);
                plus.setText(checkLikesNum(subcmt.getLikes()));

                View commentSubView = view.findViewById(AppIdResources.comment_sub_line);
                // Position comes from indexOf, so equal entries share the first index. While
                // collapsed, the divider shows only at index 0 of a list of two or more. With
                // three replies, index 0 shows it, index 1 hides it, and index 2 breaks out below
                // before being added. When expanded, every divider is visible.
                if (!comment.isSubcmtExpand() && (sub_comment.indexOf(subcmt) >= 1 || sub_comment.indexOf(subcmt) == sub_comment.size() - 1)) {
                    commentSubView.setVisibility(View.INVISIBLE);
                } else {
                    commentSubView.setVisibility(View.VISIBLE);
                }


                // Collapsed with three replies: indices 0 and 1 set the link GONE, then index 2
                // makes it visible and breaks, so two replies show. With two or fewer replies, or
                // when expanded, the link stays GONE.
                if (!comment.isSubcmtExpand() && sub_comment.indexOf(subcmt) >= NUM_SUBCOMMENT_SHOW) {
                    holder.comment_more_tv.setVisibility(View.VISIBLE);
                    holder.comment_more_tv.setText(holder.comment_more_tv.getResources().getString(AppStringResources.all_sub_comment));
                    holder.comment_more_tv.setOnClickListener(v -> {
                        raiseAction(AppIdResources.comment_more_tv, comment);
                    });
                    break;
                } else {
                    holder.comment_more_tv.setVisibility(View.GONE);
                }


                StringBuilder accounts = new StringBuilder();
                try {
                    // getString throws when a key is missing or the text is not JSON, and the
                    // catch then leaves the name empty. If both keys exist, a non-empty nick_name
                    // wins over user_name.
                    JSONObject json = new JSONObject(subcmt.getUser_info());
                    String account = json.getString("user_name");

                    String nickName = json.getString("nick_name");
                    account = TextUtils.isEmpty(nickName) ? account : nickName;
                    accounts.append(account);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                user.setText(accounts);

                messageTextView.setMaxLines(subcmt.getMsgMaxLines());
                messageTextView.setTextAndRelayout(subcmt.getMessage());
                // Same write-back of max lines as the parent message, kept on each reply's own
                // Comment.
                messageTextView.setOnExpandListener(subcmt::setMsgMaxLines);

                //点赞效果
                if (subcmt.getDiggok() == 1) {
                    plus.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppDrawableResources.ic_video_like_done, 0);
                    plus.setTextColor(plus.getContext().getResources().getColor(AppColorResources.color14));
                } else {
                    plus.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppDrawableResources.ic_video_like, 0);
                    plus.setTextColor(plus.getContext().getResources().getColor(AppColorResources.btime_transparent_80percent));
                }
                plus.setOnClickListener(v -> {
                    Likes(v, subcmt);
                });

                // Same owner rule as the parent's delete button, checked against the reply's uid.
                // The action carries the reply, not the parent.
                delete.setVisibility(subcmt.getUid() != null && UserSession.getCurrentUser() != null && subcmt.getUid()
                        .equals(UserSession.getCurrentUser().getUid()) ? View.VISIBLE : View.GONE);
                delete.setOnClickListener(v -> {
                    raiseAction(AppIdResources.comment_delete, subcmt);
                });
                holder.subcommentView.addView(view);
            }
        } else {
            // With no replies, hide both the container and the link, which an earlier bind may
            // have left visible.
            holder.comment_more_tv.setVisibility(View.GONE);
            holder.subcommentView.setVisibility(View.GONE);
        }
        //显示评论等级
        if (comment.getLevel() == null || TextUtils.isEmpty(comment.getLevel().getLevel())) {
            holder.rl_rank.setVisibility(View.GONE);
        } else {
            holder.rl_rank.setVisibility(View.VISIBLE);
            holder.tv_rank.setText(comment.getLevel().getLevel());
            holder.iv_rank.setImageResource(LevelDialogUtils.getLevelIconRes(String.valueOf(comment.getLevel().getLevel_class())));
        }

        // A tap anywhere else on the row reports the parent comment.
        holder.itemView.setOnClickListener(v -> raiseAction(AppIdResources.vo_action_id_click, comment));

    }

    /**
     * Looks up every row view once when the holder is made. The like count uses the
     * comment_plus_num id, the same id reply rows use for their like count.
     */
    public static class CommentViewVH extends RecyclerView.ViewHolder {
        private TextView user_name;
        private GlideImageView user_img;
        private ExpandTextView message;
        private TextView zan_num;
        private TextView time;
        private TextView comment_num;
        private LinearLayout subcommentView;
        private TextView comment_more_tv;
        private TextView comment_delete;
        private View rl_rank;
        private TextView tv_rank;
        private ImageView iv_rank;

        public CommentViewVH(View itemView) {
            super(itemView);
            user_name = (TextView) itemView.findViewById(AppIdResources.comment_account);
            user_img = (GlideImageView) itemView.findViewById(AppIdResources.comment_avata);
            time = (TextView) itemView.findViewById(AppIdResources.comment_time);
            comment_num = (TextView) itemView.findViewById(AppIdResources.sub_num);
            zan_num = (TextView) itemView.findViewById(AppIdResources.comment_plus_num);
            message = (ExpandTextView) itemView.findViewById(AppIdResources.comment_content);
            subcommentView = (LinearLayout) itemView.findViewById(AppIdResources.sub_comment);
            comment_more_tv = (TextView) itemView.findViewById(AppIdResources.comment_more_tv);
            comment_delete = (TextView) itemView.findViewById(AppIdResources.comment_delete);
            rl_rank = itemView.findViewById(AppIdResources.rl_rank);
            tv_rank = (TextView) itemView.findViewById(AppIdResources.tv_rank);
            iv_rank = (ImageView) itemView.findViewById(AppIdResources.iv_rank);
        }

    }


    /**
     * Hides a zero count: "0" becomes an empty string, and any other value, null included, passes
     * through unchanged, so "12" stays "12".
     */
    private String checkLikesNum(String like) {
        return "0".equals(like) ? "" : like;
    }

    /**
     * Like handler shared by the parent and its replies. Only a first like raises the like action
     * and bumps the count locally: likes "4" with diggok 0 becomes "5" with diggok 1, and the
     * icon, color and text change on the tapped view without a rebind. A second tap only shows the
     * already-liked toast. Views that are not a TextView are ignored entirely.
     */
    private void Likes(View v, Comment comment) {
        if (v instanceof TextView) {
            TextView plus = (TextView) v;
            if (comment.getDiggok() != 1) {
                raiseAction(AppIdResources.comment_plus_num, comment);
                int num = NumberUtils.parseLikes(comment.getLikes());
                comment.setLikes(String.valueOf(num + 1));
                comment.setDiggok(1);
                plus.setCompoundDrawablesWithIntrinsicBounds(0, 0, AppDrawableResources.ic_video_like_done, 0);
                plus.setTextColor(plus.getContext().getResources().getColor(AppColorResources.color14));
                plus.setText(checkLikesNum(comment.getLikes()));
            } else {
                ToastUtil.show(AppStringResources.comment_digged);
            }
            // Runs in both branches. getContext() must be an Activity here, or the cast throws.
            VibrateUtil.vibrate((Activity) getContext(), 50L);
            v.startAnimation(mClickAnim);
        }
    }

}
