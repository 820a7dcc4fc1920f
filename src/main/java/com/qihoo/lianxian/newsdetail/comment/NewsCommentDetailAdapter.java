/*
 * Shows a single comment and its replies: position 0 is the comment itself and each later position
 * is a reply in getSub_comment order. A header with the reply count sits above the first reply
 * only. Every row takes its author name and avatar from the JSON user_info. A like tap updates the
 * comment locally, sends a request through submitLike and posts a CommentLikedEvent with the
 * updated comment on QEventBus. addSubComment prepends a reply and does not notify, so the caller
 * refreshes the view.
 */
package com.qihoo.lianxian.newsdetail.comment;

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

import com.bravero.base_utilities.DeviceUtils;
import com.bravero.base_utilities.NumberUtils;
import com.bravero.base_utilities.ToastUtils;
import com.bravero.bjtime.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.qihoo.lianxian.activity.user.WeMediaChannelActivity;
import com.qihoo.lianxian.eventbus.QEventBus;
import com.qihoo.lianxian.eventbus.events.CommentEvents;
import com.qihoo.lianxian.model.news.Comment;
import com.qihoo.lianxian.net.ApiClient;
import com.qihoo.lianxian.net.NewsApi;
import com.qihoo.lianxian.utils.ImageUtils;
import com.qihoo.lianxian.widget.transform.AvatarTransformation;

import java.net.URLEncoder;

import org.json.JSONObject;

public class NewsCommentDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private static class DetailViewHolder extends RecyclerView.ViewHolder {



        ImageView ivAvatar;
        TextView tvName;
        TextView tvTime;
        TextView tvContent;
        TextView tvNum;
        TextView tvSubCount;
        LinearLayout layoutHeader;
        View Root;


        public DetailViewHolder(View itemView) {
            super(itemView);

        }


    }

    private Context context;
    /**
     * The page url is URL-encoded on each like request and sent with it.
     */
    private String url;
    private Comment comment;
    private Animation likeAnimation;
    public NewsCommentDetailAdapter(Context context, Comment comment,String url) {
        this.context = context;
        this.comment = comment;
        this.url = url;
        likeAnimation = AnimationUtils.loadAnimation(this.context, R.anim.a5);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout, so viewType is never read.
        View itemView = View.inflate(context, R.layout.bt, null);
        RecyclerView.ViewHolder holder = new DetailViewHolder(itemView);
        ((DetailViewHolder)holder).Root = itemView.findViewById(R.id.eq);
        ((DetailViewHolder)holder).layoutHeader = (LinearLayout)itemView.findViewById(R.id.m0);
        ((DetailViewHolder)holder).tvSubCount = (TextView)itemView.findViewById(R.id.m1);
        ((DetailViewHolder)holder).ivAvatar = (ImageView)itemView.findViewById(R.id.du);
        ((DetailViewHolder)holder).tvContent = (TextView)itemView.findViewById(R.id.lv);
        ((DetailViewHolder)holder).tvName = (TextView)itemView.findViewById(R.id.lr);
        ((DetailViewHolder)holder).tvTime = (TextView)itemView.findViewById(R.id.m2);
        ((DetailViewHolder)holder).tvNum = (TextView)itemView.findViewById(R.id.m3);
        ((DetailViewHolder)holder).tvContent = (TextView)itemView.findViewById(R.id.lv);
        return holder;
    }





    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Comment cmt;
        DetailViewHolder viewHolder = (DetailViewHolder) holder;
        // position 0 is the main comment, the rest are its replies
        if(position == 0){
           cmt = comment;
           // The main comment row is white and reply rows get a lighter grey background, and both
           // are set on every bind because holders are recycled.
           viewHolder.Root.setBackgroundColor(Color.WHITE);

        }
        else{
           cmt = comment.getSub_comment().get(position - 1);
           viewHolder.Root.setBackgroundColor(Color.parseColor("#fafafa"));
        }
        // The header above the first reply shows a string resource followed by the reply count at
        // bind time. Example: with 3 replies the count is 3.
        if(position == 1){
            viewHolder.layoutHeader.setVisibility(View.VISIBLE);
            viewHolder.tvSubCount.setText(context.getResources().getString(R.string.fp)
                    + " " + comment.getSub_comment().size());
        }
        else{
            viewHolder.layoutHeader.setVisibility(View.GONE);
        }

        String img_url = null;
        String userName = null;
        String user_info = cmt.getUser_info();
        JSONObject jsonObject;
        // This follows the same rule as the list adapter: a missing nick_name jumps to the catch
        // and leaves the name null.
        try {
            jsonObject = new JSONObject(user_info);
            userName = jsonObject.getString("user_name");
            String nick_name = null;
            nick_name = jsonObject.getString("nick_name");
            if (!TextUtils.isEmpty(nick_name)) {
                userName = nick_name;
            }
        } catch (Exception e) {
            userName = null;
            jsonObject = null;
            e.printStackTrace();
        }
        if (jsonObject != null) {
            try {
                img_url = jsonObject.getString("img_url");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Glide.b(context).a(ImageUtils.getImageUrl(img_url, viewHolder.ivAvatar))
                .a()
                .c().b(R.drawable.jn)
                .a(new BitmapTransformation[]{new AvatarTransformation(context)})
                .a(viewHolder.ivAvatar);
        viewHolder.ivAvatar.setOnClickListener(view -> onAvatarClick(cmt, view));
        viewHolder.tvName.setText(userName);
        viewHolder.tvTime.setText(cmt.getPdate());
        // The time is shown only for the main comment row and hidden on reply rows.
        if(position == 0){
            viewHolder.tvTime.setVisibility(View.VISIBLE);
        }
        else{
            viewHolder.tvTime.setVisibility(View.GONE);
        }
        viewHolder.tvNum.setText(cmt.getLikes());
        if (cmt.getDiggok() == 1) {
            viewHolder.tvNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.jp, 0);
        } else {
            viewHolder.tvNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.jo, 0);
        }
        viewHolder.tvContent.setText(cmt.getMessage());
        // The lambda captures the bind-time position, and onLikeClick uses it as a reply index.
        viewHolder.tvNum.setOnClickListener(view -> onLikeClick(cmt, position, view));

    }

    final void onAvatarClick(Comment comment, View view) {
        WeMediaChannelActivity.start(context, comment.getUid());
    }

    /**
     * Example: likes "4" becomes "5" and diggok becomes 1, so later taps show the toast. For a
     * reply, the slot at position - 1 is replaced by this comment object, so the list holds the
     * updated instance.
     */
    final void onLikeClick(Comment comment,int position, View view) {
        TextView number = (TextView) view;
        if (comment.getDiggok() != 1) {

            submitLike(comment.getId());
            int num = NumberUtils.parseInt(comment.getLikes()) + 1;
            comment.setLikes(String.valueOf(num));
            comment.setDiggok(1);
            if (position > 0) {
                this.comment.getSub_comment().remove(position -1);
                this.comment.getSub_comment().add(position - 1, comment);
            }
            number.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.jp, 0);
            number.setTextColor(context.getResources().getColor(R.color.ae));
            number.setText(comment.getLikes());
            // The event is posted after the local update, so it carries the new like count and
            // diggok.
            QEventBus.getEventBus().post(new CommentEvents.CommentLikedEvent(comment));
        }
        else{
            ToastUtils.show(R.string.be);
        }
        number.startAnimation(likeAnimation);

        }


    /**
     * Example: a comment with 3 replies gives 4 rows, a comment with a null reply list gives 1,
     * and a null comment gives 0.
     */
    @Override
    public int getItemCount() {
        if (comment != null && comment.getSub_comment() != null){
            return comment.getSub_comment().size() + 1;
        }
        else if(null != comment){
            return 1;
        }
        else{
            return 0;
        }
    }

    /**
     * The reply list must be non-null here, or the call throws. The new reply goes first and
     * shifts every earlier reply down one position.
     */
    public void addSubComment(Comment comment){
        this.comment.getSub_comment().add(0,comment);
    }

    public Comment getComment(){
        return comment;
    }

    /**
     * The token is the device id followed by the current milliseconds, for example "abc" at 1000
     * gives "abc1000". If encoding throws, enc keeps its empty default and that is sent.
     */
    private void submitLike(String cid){
        NewsApi api = ApiClient.create(2);
        String token = DeviceUtils.getDeviceId() + System.currentTimeMillis();
        String enc = "";
        try {
            enc = URLEncoder.encode(url,"utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        api.likeComment(enc,cid,token)
        .a(f.a.b.a_2.a())
                .b(f.h.a_2.d())
        .a(((com.i.a.a.a.a_2)context).n())
        .l();
    }

}
