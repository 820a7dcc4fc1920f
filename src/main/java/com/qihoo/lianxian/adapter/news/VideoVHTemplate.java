/*
 * Builds and fills the list item for a video news entry. createViewHolder inflates the layout into
 * a VideoNewsVH whose views are found by id. bindVideoNews only touches the views when the item's
 * recycleview_module is "7". In that case it reads a duration from the news_data JSON and shows
 * the title, source, album picture and author avatar. It also shows watch and comment counts and
 * wires the share button to a ShareDialog2, whose callback reaches CacheCleaner.clean through
 * reportClick. When news_type is also "7", the same views switch to a topic layout: the counts,
 * share button and circle are hidden, and the label shows the topic name parsed into a
 * TopicNewsDataModel.
 */
package com.qihoo.lianxian.adapter.news;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravero.account.user.ShareInfo;
import com.bravero.bjtime.R;
import com.qihoo.lianxian.model.NewsItemModel;
import com.qihoo.lianxian.model.news.TopicNewsDataModel;
import com.qihoo.lianxian.utils.JsonUtils;
import com.qihoo.lianxian.utils.cache.CacheCleaner;
import com.qihoo.lianxian.widget.GlideControl.GlideImageView;
import com.qihoo.lianxian.widget.dialog.ShareDialog2;
import com.qihoo.lianxian.widget.transformation.AvatarTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * this is for video item view type
 *
 */
public class VideoVHTemplate extends ItemTemplate<NewsItemModel>
{
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new VideoNewsVH(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, NewsItemModel newsItemModel) {

        // A null model leaves the holder exactly as the previous bind left it.
        if (newsItemModel != null) {
            bindVideoNews((VideoNewsVH) holder, newsItemModel);
        }
    }

    private void bindVideoNews(VideoNewsVH holder, final NewsItemModel newsItemModel) {
        if (newsItemModel == null) {
            return;
        }

        // For any module value other than "7", no view is updated, so a recycled holder keeps its
        // old contents.
        if ("7".equals(newsItemModel
                .getRecycleview_module())) {
            // 视频，显示 label时长 三角按钮 user头像 姓名 播放量 评论量 标题

            String duration = "";
            // duration stays empty when news_data is empty or not valid JSON, or when it lacks
            // video_duration. getString throws JSONException for a missing key, and the catch only
            // logs it.
            if (!TextUtils.isEmpty(newsItemModel.getNews_data())) {
                try {
                    JSONObject newsDataJson = new JSONObject(newsItemModel.getNews_data());
                    duration = newsDataJson.getString("video_duration");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A present duration also resets the label's f0 background and grey text, because the
            // topic branch below may have changed them on a recycled holder.
            if (!TextUtils.isEmpty(duration)) {
                holder.how_long.setText(duration);

                holder.how_long.setVisibility(View.VISIBLE);
                holder.how_long
                        .setBackgroundResource(R.drawable.f0);
                holder.how_long.setTextColor(0xffd8d8d8);
            } else {
                holder.how_long.setVisibility(View.GONE);
            }

            holder.news_img.loadImage(newsItemModel.getAlbum_pic());
            // The author image passes its request chain to loadUserAvatar through a callback.
            holder.user_img.loadImageWithCallback(newsItemModel.getAuthor_img(),
                    (requestManager, imageView) -> loadUserAvatar(holder, requestManager, imageView));

            holder.video_title.setText(newsItemModel.getTitle());
            holder.user_name.setText(newsItemModel.getSource());

            // 播放量
            if (!TextUtils.isEmpty(newsItemModel.getWatches())
                    && !newsItemModel.getWatches().equals("0")) {
                // Counts that are empty or exactly "0" become INVISIBLE rather than GONE, so they
                // keep their space in the row. Other counts are formatted by
                // NumberUtils.formatCount and get the r9 icon on the left.
                String play_num_any = com.bravero.base_utilities.NumberUtils
                        .formatCount(newsItemModel.getWatches());
                holder.play_num.setText(play_num_any);
                holder.play_num.setVisibility(View.VISIBLE);
                holder.play_num.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.r9, 0, 0, 0);
            } else {
                holder.play_num.setText("");
                holder.play_num.setVisibility(View.INVISIBLE);
                holder.play_num.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        0, 0);
            }

            // 评论量
            if (!TextUtils.isEmpty(newsItemModel.getComment())
                    && !newsItemModel.getComment().equals("0")) {
                // Same rule as the watch count, using the r6 icon.
                String comment_num_any = com.bravero.base_utilities.NumberUtils
                        .formatCount(newsItemModel.getComment());
                holder.comment_num.setText(comment_num_any);
                holder.comment_num.setVisibility(View.VISIBLE);
                holder.comment_num.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.r6, 0, 0, 0);
            } else {
                holder.comment_num.setText("");
                holder.comment_num.setVisibility(View.INVISIBLE);
                holder.comment_num.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        0, 0);
            }

            //  分享
            holder.share_btn.setOnClickListener(v -> shareVideo(newsItemModel, holder, v)); // 分享功能点击事件
            // The share button and the circle are made visible on every bind, because a recycled
            // holder may still carry the GONE set by the topic branch.
            holder.share_btn.setVisibility(View.VISIBLE);
            holder.video_circle.setVisibility(View.VISIBLE);

            //  topic
            if ("7".equals(newsItemModel
                    .getNews_type())) {

                // For news type "7", the share button, counts and circle switch to GONE, and
                // how_long shows the topic name instead of a duration.
                holder.share_btn.setVisibility(View.GONE);
                holder.play_num.setVisibility(View.GONE);
                holder.comment_num.setVisibility(View.GONE);
                holder.video_circle.setVisibility(View.GONE);

                TopicNewsDataModel topicNewsDataModel = null;
                try {
                    // A parse failure arrives as com.e.a.u; it is logged and leaves the model
                    // null.
                    topicNewsDataModel = JsonUtils.fromJson(
                            newsItemModel.getNews_data(),
                            TopicNewsDataModel.class);
                } catch (com.e.a.u e) {
                    e.printStackTrace();
                }
                // If parsing failed, how_long keeps the duration text and visibility set above,
                // but still gets the topic styling below.
                if (topicNewsDataModel != null) {
                    String topicName = topicNewsDataModel.getName();
                    holder.how_long.setVisibility(TextUtils
                            .isEmpty(topicName) ? View.GONE : View.VISIBLE);
                    holder.how_long.setText(topicName);
                }

                holder.how_long.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        0, 0);
                // Topic styling uses background h_ and white text, where the duration path uses f0
                // and 0xffd8d8d8.
                holder.how_long.setBackgroundResource(R.drawable.h_);
                holder.how_long.setTextColor(0xffffffff);
            }
        }
    }

    private static void loadUserAvatar(VideoNewsVH holder, final com.bumptech.glide.c_2 requestManager, final ImageView view) {
        // Passes the eg drawable, then an AvatarTransformation, to the request chain, which ends
        // by targeting the given view.
        requestManager.a(holder.user_img.getContext().getResources().getDrawable(R.drawable.eg))
                .a(new com.bumptech.glide.load.g[]{new AvatarTransformation(holder.user_img.getContext())})
                .a(view);
    }

    private static void shareVideo(NewsItemModel newsItemModel, VideoNewsVH holder, View v) {
        // Packs the item's share, id, title, summary and album picture into ShareInfo, with null
        // and 1 as the last two arguments.
        ShareInfo info = new ShareInfo(newsItemModel.getShare(),
                newsItemModel.getId(), newsItemModel.getTitle(),
                newsItemModel.getSummary(), newsItemModel.getAlbum_pic(),
                null, 1);

        // The share button's context must be an Activity, or this cast throws.
        ShareDialog2 shareDialog = new ShareDialog2.Builder((Activity) holder.share_btn.getContext(), info)
                .setCallback(object -> reportClick(newsItemModel, object))
                .build();

        shareDialog.show();
    }

    static void reportClick(NewsItemModel newsItemModel, Object object) {
            // The callback object is cast to String and passed with the item's gid and "1" to
            // CacheCleaner.clean.
            CacheCleaner.clean(newsItemModel.getGid(), "1",
                    (String) object);
    }

    /**
     * Holds every view of the video card; all are looked up by id when the holder is created.
     */
    public static class VideoNewsVH extends RecyclerView.ViewHolder {
        GlideImageView news_img;
        GlideImageView user_img;
        TextView how_long;

        TextView user_name;
        TextView video_title;
        TextView play_num;
        TextView comment_num;
        ImageView share_btn;
        ImageView video_circle;
        public VideoNewsVH(View itemView) {
            super(itemView);
            // None of these fields carry @Bind, so their values come from the findViewById calls
            // that follow.
            ButterKnife.bind(this, itemView);
            news_img = (GlideImageView) itemView.findViewById(R.id.nj);
            user_img = (GlideImageView) itemView.findViewById(R.id.hu);
            how_long = (TextView) itemView.findViewById(R.id.w9);

            share_btn = (ImageView) itemView.findViewById(R.id.ez);
            video_title = (TextView) itemView.findViewById(R.id.h3);
            user_name = (TextView) itemView.findViewById(R.id.h8);
            play_num = (TextView) itemView.findViewById(R.id.r6);
            comment_num = (TextView) itemView.findViewById(R.id.r5);
            video_circle = (ImageView) itemView.findViewById(R.id.a1g);
        }
    }

    /**
     * ui specified
     */
    private int getLayoutId() {
        return R.layout.id;
    }

}
