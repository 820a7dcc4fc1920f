/*
 * One comment row in a RecyclerView. The view object copies a Comment's fields when it is created,
 * and each bind fills the row from those fields plus the Comment kept as its data. Style 0 draws a
 * top-level comment with a reply count and a row click action. Style 1 draws a reply whose delete
 * button shows only for the signed-in author. Tapping the like count goes through Likes, which
 * updates both the Comment and this object's likes and diggok so later binds show the new state;
 * it then raises an action for the host, vibrates, and plays the scale animation loaded in the
 * constructor.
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
import com.bravero.resources.AppResources;
import com.bravero.base_utilities.NumberUtils;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.model.Comment;
import common.utils.utils.GifUrlUtils;
import common.utils.utils.LevelDialogUtils;
import common.utils.utils.VibrateUtil;
import common.utils.widget.ExpandTextView;
import common.utils.widget.GlideControl.GlideImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import org.json.JSONObject;

public class CommentDetailViewObject extends  ThemedViewObjectBase<CommentDetailViewObject.CommentViewVH>  {

    /**
     * Loaded once per object in the constructor and replayed on every like tap.
     */
    public Animation mClickAnim;

    private final int NUM_SUBCOMMENT_SHOW = 2;
    public String id;
    public String group_label;
    public int sub_next;
    public String message;
    public String status;
    public String page_id;
    public String uid;
    public String pid;
    /**
     * Only its size is shown, as the reply count. Null shows "0".
     */
    public List<Comment> sub_comment;
    public String pdate;
    public String nick_name;
    public String img_url;
    /**
     * Kept as a string. Exactly "0" is shown as empty text.
     */
    public String likes;
    public String ext;
    /**
     * 1 means the current user has already liked this comment. Any other value shows the unliked
     * icon and color.
     */
    public int diggok;

    public CommentDetailViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory){
        super(context,data,actionDelegateFactory,viewObjectFactory);

        mClickAnim = AnimationUtils.loadAnimation(context, AppResources.AppAnimResources.digg_click_scale);
    }

    /**
     * Entry point that builds and fills the object. The same Comment becomes getData(), which
     * onBindViewHolder casts back to Comment.
     */
    public static ViewObject createViewObject(Comment model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory){
        CommentDetailViewObject mVo =new CommentDetailViewObject(context,model,actionDelegateFactory,viewObjectFactory);
        initVo(model,mVo);
        return mVo;
    }

    /**
     * Copies the model fields, then reads user_info, preferring the nick_name key and falling back
     * to user_name. A parse failure is printed and leaves nick_name and img_url unset.
     */
    public static void initVo(Comment model, CommentDetailViewObject mVo){
        mVo.id = model.getId();
        mVo.pdate = model.getPdate();
        mVo.pid = model.getPid();
        mVo.uid = model.getUid();
        mVo.page_id = model.getPage_id();
        mVo.status = model.getStatus();
        mVo.sub_comment = model.getSub_comment();
        mVo.message = model.getMessage();
        mVo.sub_next = model.getSub_next();
        mVo.group_label = model.getGroup_label();
        mVo.likes = model.getLikes();
        mVo.ext = model.getExt();
        mVo.diggok = model.getDiggok();
        try{
            JSONObject userInfo = new JSONObject(model.getUser_info());
            String nickName = userInfo.optString("user_name");
            String name = userInfo.optString("nick_name");
            mVo.nick_name = TextUtils.isEmpty(name)?nickName:name;
            mVo.img_url = userInfo.optString("img_url");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return AppResources.AppLayoutResources.layout_comment_row;
    }

    @Override
    public void onBindViewHolder(CommentViewVH holder) {
        super.onBindViewHolder(holder);
        // The cast holds only when the constructor received a Comment as data, as createViewObject
        // ensures.
        Comment model = (Comment)getData();
        //取得子评论
        holder.comment_num.setText(sub_comment != null?(""+sub_comment.size()):"0");

        holder.zan_num.setText(checkLikesNum(likes));
        // The time text comes from the model's preformatted pdate_str, not from the pdate field.
        holder.time.setText(model.getPdate_str());
        holder.user_name.setText(nick_name);

        // The avatar URL is passed through GifUrlUtils, cross-faded in and clipped to a circle. On
        // load failure the default avatar drawable is shown instead.
        Glide.with(getContext()).load(GifUrlUtils.adaptGifUrl(img_url)).transition(DrawableTransitionOptions.withCrossFade()).apply(new RequestOptions().error(AppResources.AppDrawableResources.comment_avatar).circleCrop()).into(holder.user_img);

        // The line limit is stored on the Comment, and the expand listener writes the new limit
        // back there. A recycled holder therefore shows the same expanded or collapsed state when
        // this row is bound again.
        holder.message.setMaxLines(model.getMsgMaxLines());
        holder.message.setTextAndRelayout(message);
        holder.message.setOnExpandListener(model::setMsgMaxLines);
        // Reads this object's diggok, which Likes updates, so the icon and color still match after
        // a tap and a rebind.
        if(diggok == 1) {
            holder.zan_num.setCompoundDrawablesWithIntrinsicBounds(0,0,AppResources.AppDrawableResources.ic_video_like_done,0);
            holder.zan_num.setTextColor(holder.zan_num.getContext().getResources().getColor(AppResources.AppColorResources.color14));
        }
        else {
            holder.zan_num.setCompoundDrawablesWithIntrinsicBounds(0, 0,AppResources.AppDrawableResources. ic_video_like, 0);
            holder.zan_num.setTextColor(holder.zan_num.getContext().getResources().getColor(AppResources.AppColorResources.btime_transparent_80percent));
        }

        // The listener captures this row's model, and it is replaced on each bind, so a reused
        // holder never likes the wrong comment.
        holder.zan_num.setOnClickListener(v -> Likes(v,model));

        // Holders are reused, so the delete button and the reply views are reset on every bind
        // before the style branches set what they need.
        holder.comment_delete.setVisibility(View.GONE);

        holder.subcommentView.removeAllViews();
        holder.comment_more_tv.setVisibility(View.GONE);
        holder.subcommentView.setVisibility(View.GONE);

        // The rank badge appears only when the model has a level with non-empty text. Its icon is
        // looked up from the level class converted to a string.
        if(model.getLevel() != null && !TextUtils.isEmpty(model.getLevel().getLevel())) {
            holder.rl_rank.setVisibility(View.VISIBLE);
            holder.tv_rank.setText(model.getLevel().getLevel());
            holder.iv_rank.setImageResource(LevelDialogUtils.getLevelIconRes(String.valueOf(model.getLevel().getLevel_class())));
        } else {
            holder.rl_rank.setVisibility(View.GONE);
        }

        // Style 0 gets the item background drawable, a reply count from getTotal, visible time and
        // reply views, and a row tap that raises the click action with the model. Style values
        // other than 0 and 1 enter neither branch, so these views keep whatever the holder last
        // showed.
        if (model.getStyle() == 0) {
            holder.itemView.setBackground(holder.itemView.getResources().getDrawable(AppResources.AppDrawableResources.sl_item_bg));
            holder.tv_replay_num.setText(holder.itemView.getResources().getString(AppResources.AppStringResources.comment_detail_reply_num,
                    model.getTotal()));
            holder.time.setVisibility(View.VISIBLE);
            holder.comment_reply.setVisibility(View.VISIBLE);
            holder.sub_comment_delete.setVisibility(View.GONE);
            holder.tv_replay_num.setVisibility(View.VISIBLE);

            holder.itemView.setOnClickListener(view -> raiseAction(AppResources.AppIdResources.vo_action_id_click,model));
        } else if (model.getStyle() == 1) {
            // Checks both sides for null. With no signed-in user or no uid, isOwn is false and the
            // delete button stays hidden.
            boolean isOwn = (uid != null && UserSession.getCurrentUser() != null && uid.equals(UserSession.getCurrentUser().getUid()));
            holder.sub_comment_delete.setVisibility(isOwn ? View.VISIBLE : View.GONE);
            holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(AppResources.AppColorResources.color7));
            holder.time.setVisibility(View.GONE);
            holder.comment_reply.setVisibility(View.GONE);
            holder.tv_replay_num.setVisibility(View.GONE);

            // Delete raises the comment_delete action with the model. The row itself loses its
            // click listener, so a holder reused from a style 0 row does not keep the old one.
            holder.sub_comment_delete.setOnClickListener(v ->  raiseAction(AppResources.AppIdResources.comment_delete,model));
            holder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Looks up every child view once per inflated layout_comment_row. The outer class reads these
     * private fields directly.
     */
    public static class CommentViewVH extends RecyclerView.ViewHolder{

        private TextView user_name;
        private GlideImageView user_img;
        private TextView time;
        private TextView comment_num;
        private TextView comment_reply;
        private TextView zan_num;
        private LinearLayout subcommentView;
        private TextView comment_more_tv;
        private ExpandTextView message;
        private TextView comment_delete;
        private TextView sub_comment_delete;
        private View rl_rank;
        private TextView tv_rank;
        private ImageView iv_rank;
        private TextView tv_replay_num;

        public CommentViewVH(View itemView) {
            super(itemView);

            user_name = (TextView) itemView.findViewById(AppResources.AppIdResources.comment_account);
            user_img = (GlideImageView) itemView.findViewById(AppResources.AppIdResources.comment_avata);
            time = (TextView) itemView.findViewById(AppResources.AppIdResources.comment_time);
            comment_num = (TextView) itemView.findViewById(AppResources.AppIdResources.sub_num);
            comment_reply = (TextView) itemView.findViewById(AppResources.AppIdResources.comment_reply);
            zan_num = (TextView) itemView.findViewById(AppResources.AppIdResources.comment_plus_num);
            message = (ExpandTextView) itemView.findViewById(AppResources.AppIdResources.comment_content);
            subcommentView =  (LinearLayout) itemView.findViewById(AppResources.AppIdResources.sub_comment);
            comment_more_tv = (TextView) itemView.findViewById(AppResources.AppIdResources.comment_more_tv);
            comment_delete = (TextView) itemView.findViewById(AppResources.AppIdResources.comment_delete);
            sub_comment_delete = (TextView) itemView.findViewById(AppResources.AppIdResources.sub_comment_delete);
            rl_rank = itemView.findViewById(AppResources.AppIdResources.rl_rank);
            tv_rank = (TextView) itemView.findViewById(AppResources.AppIdResources.tv_rank);
            iv_rank = (ImageView) itemView.findViewById(AppResources.AppIdResources.iv_rank);
            tv_replay_num = (TextView) itemView.findViewById(AppResources.AppIdResources.tv_replay_num);
        }
    }

    /**
     * Maps exactly "0" to empty text so a zero count shows only the icon. Any other value, null
     * included, is returned unchanged.
     */
    private String checkLikesNum(String like) {
        return "0".equals(like)?"":like;
    }

    /**
     * 点赞事件
     */
    private void Likes(View v,Comment model){
        // Acts only when the tapped view is a TextView. The vibration and the scale animation run
        // whether or not the like is new. The vibration casts getContext() to Activity, so the
        // object must be built with an Activity context.
        if(v instanceof TextView){
            TextView v_ = (TextView)v;
            // A new like raises the comment_plus_num action and then increases the count on the
            // model, for example "12" becomes "13". It also sets diggok to 1 and copies both
            // values into this object's fields, so a later bind keeps the liked look.
            if (model.getDiggok() != 1){
                this.raiseAction(AppResources.AppIdResources.comment_plus_num,model);
                int parseInt = NumberUtils.parseInt(model.getLikes());
                model.setLikes(String.valueOf(parseInt+1));
                model.setDiggok(1);
                likes = model.getLikes();
                diggok = 1;
                v_.setCompoundDrawablesWithIntrinsicBounds(0,0,AppResources.AppDrawableResources.ic_video_like_done,0);
                v_.setTextColor(v_.getContext().getResources().getColor(AppResources.AppColorResources.color14));
                v_.setText(checkLikesNum(model.getLikes()));
            } else {
                // An already-liked comment only shows a toast, and the count stays the same.
                ToastUtil.show(AppResources.AppStringResources.comment_digged);
            }
            // 手机震动
            VibrateUtil.vibrate((Activity) getContext(), 50L);
            // 动画反馈
            v_.startAnimation(mClickAnim);
        }
    }
}
