/*
 * Shows one comment thread in a RecyclerView, with row 0 for the main comment and later rows for
 * entries of its sub-comment list, plus a reply-count header on row 1. Every row is bound from the
 * one Comment object the adapter holds. NewsCommentDigClickListener reads and edits that object
 * directly when a like is tapped, then calls reportDigg to send it. addComment puts a new reply at
 * the top of the same list, and getComment hands the object back.
 */
package com.bravero.module.info.newsdetail.comment;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravero.base_utilities.DeviceId;
import com.bravero.common.CommonResources;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.api.InfoStreamApi;

import common.utils.model.Comment;
import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;
import common.utils.utils.ImageUrlUtils;
import common.utils.utils.LevelDialogUtils;

import rx.Observable;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewsCommentDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int source = 0;
    /**
     * context and comment are package-visible so NewsCommentDigClickListener can reach the
     * resources and rewrite the reply list.
     */
    Context context;
    Comment comment;
    private String url;
    /**
     * Loaded once here and shared by all rows; the like listener plays it on the tapped count
     * view.
     */
    Animation diggAnimation;
    public NewsCommentDetailAdapter(Context context, Comment comment, String url, int source) {
        this.context = context;
        this.comment = comment;
        this.url = url;
        this.source = source;
        diggAnimation = AnimationUtils.loadAnimation(this.context,
                AppResources.AnimRes.digg_click_scale);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(context, AppResources.LayoutRes.comment_detail_item, null);
        return new DetailViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        DetailViewHolder holder = (DetailViewHolder) vh;
        // Position 0 is the main comment, the rest are its replies
        Comment commentItem;
        // Replies are offset by one, so with three replies positions 1 to 3 map to sub-comment
        // indexes 0 to 2.
        if (position == 0) {
            commentItem = comment;
            holder.Root.setBackgroundColor(Color.WHITE);
        } else {
            commentItem = comment.getSub_comment().get(position - 1);
            holder.Root.setBackgroundColor(Color.parseColor("#fafafa"));
        }
        // The header sits only above the first reply and shows the reply label, a space and the
        // list size, such as the label followed by 3.
        if (position == 1) {
            holder.layoutHeader.setVisibility(View.VISIBLE);
            holder.tvSubCount.setText(context.getResources().getString(AppResources.StringRes.reply) + " " + comment.getSub_comment().size());
        } else
            holder.layoutHeader.setVisibility(View.GONE);
        // JSONObject.getString throws on a missing key, so parsing stops there and every later
        // value stays null; an empty nick_name falls back to user_name.
        String userName = null, nickName = null, imgurl = null;
        String user_info = commentItem.getUser_info();
        try {
            JSONObject jsonObj = new JSONObject(user_info);
            userName = jsonObj.getString("user_name");
            nickName = jsonObj.getString("nick_name");
            if (TextUtils.isEmpty(nickName)) nickName = userName;
            imgurl = jsonObj.getString("img_url");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the avatar load fails, including an unread URL, error() shows comment_avatar; the
        // image is center-cropped and clipped to a circle.
        com.bumptech.glide.Glide.with(context).load(ImageUrlUtils.adaptUrl(imgurl, holder.ivAvatar))
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .apply(new com.bumptech.glide.request.RequestOptions().error(AppResources.DrawableRes.comment_avatar).centerCrop().circleCrop())
                .into(holder.ivAvatar);
        holder.tvName.setText(nickName);
        holder.tvTime.setText(commentItem.getPdate());
        if (position == 0)
            holder.tvTime.setVisibility(View.VISIBLE);
        else
            holder.tvTime.setVisibility(View.GONE);
        holder.tvNum.setText(commentItem.getLikes());
        // A diggok of 1 marks a liked comment and picks the filled icon; any other value shows the
        // empty one.
        if (commentItem.getDiggok() == 1) {
            holder.tvNum.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, AppResources.DrawableRes.ic_video_like_done, 0);
        } else {
            holder.tvNum.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, AppResources.DrawableRes.ic_video_like, 0);
        }
        holder.tvContent.setText(commentItem.getMessage());
        // A new listener is made on each bind so it carries this row's comment and position, which
        // it uses to write the liked reply back into the list.
        holder.tvNum.setOnClickListener(NewsCommentDigClickListener.create(this, commentItem, position));
        if (commentItem.getLevel() != null) {
            holder.rl_rank.setVisibility(View.VISIBLE);
            holder.tv_rank.setText(commentItem.getLevel().getLevel());
            holder.iv_rank.setImageResource(LevelDialogUtils.getLevelIconRes(commentItem.getLevel().getLevel_class()));
        } else {
            holder.rl_rank.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // For example, a null comment gives 0 rows, a null reply list gives 1, and 3 replies give
        // 4.
        return (comment == null) ? 0 : (comment.getSub_comment() == null ? 1 : comment.getSub_comment().size() + 1);
    }

    private static class DetailViewHolder extends RecyclerView.ViewHolder {
        View Root;
        LinearLayout layoutHeader;
        TextView tvSubCount;
        ImageView ivAvatar;
        TextView tvContent;
        TextView tvName;
        TextView tvTime;
        TextView tvNum;

        private View rl_rank;
        private TextView tv_rank;
        private ImageView iv_rank;

        public DetailViewHolder(View itemView) {
            super(itemView);
            Root = itemView.findViewById(AppResources.IdRes.root);
            layoutHeader = (LinearLayout) itemView.findViewById(AppResources.IdRes.layout_header);
            tvSubCount = (TextView) itemView.findViewById(AppResources.IdRes.tv_sub_count);
            ivAvatar = (ImageView) itemView.findViewById(AppResources.IdRes.iv_avatar);
            tvContent = (TextView) itemView.findViewById(AppResources.IdRes.tv_content);
            tvName = (TextView) itemView.findViewById(AppResources.IdRes.tv_name);
            tvTime = (TextView) itemView.findViewById(AppResources.IdRes.tv_time);
            tvNum = (TextView) itemView.findViewById(AppResources.IdRes.tv_num);
            tvContent = (TextView) itemView.findViewById(AppResources.IdRes.tv_content);
            rl_rank = itemView.findViewById(CommonResources.IdRes.rl_rank);
            tv_rank = (TextView) itemView.findViewById(CommonResources.IdRes.tv_rank);
            iv_rank = (ImageView) itemView.findViewById(CommonResources.IdRes.iv_rank);
        }
    }

    /**
     * this.comment must be non-null. The reply goes to index 0, so it lands on row 1; nothing is
     * notified here, so the caller has to refresh the adapter before the row shows.
     */
    public void addComment(Comment comment){
        if(this.comment.getSub_comment() != null){
            this.comment.getSub_comment().add(0, comment);
        }else{
            List<Comment> list = new ArrayList<Comment>();
            list.add(comment);
            this.comment.setSub_comment(list);
        }
    }

    public Comment getComment() {
        return comment;
    }

    /**
     * Sends a like for comment_id under the main comment's gid, with the page url URL-encoded. If
     * encoding throws, an empty string is sent. context must be an RxAppCompatActivity, or the cast
     * throws. The request is bound to that lifecycle, and errors only print a stack trace.
     */
    void reportDigg(String comment_id) {
        InfoStreamApi mRetroApiService = ApiClientFactory.getApiOfType(7, InfoStreamApi.class);
        String did = DeviceId.getDeviceId();
        String enc_url = "";
        try {
            enc_url = URLEncoder.encode(url, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The gid always comes from the main comment, even when comment_id belongs to a reply.
        Observable<ModelBase> resultObservable = mRetroApiService.likeComment(comment.getGid(), enc_url, comment_id, did, "");
        // The request runs on the io scheduler and its result arrives on the main thread;
        // bindToLifecycle ends the stream at the matching lifecycle event of the activity.
        resultObservable
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context).bindToLifecycle())
                .doOnError(PrintStackTraceAction.getInstance())
                .subscribe(new rx.Observer<ModelBase>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ModelBase modelBase) {
                    }
                });
    }
}
