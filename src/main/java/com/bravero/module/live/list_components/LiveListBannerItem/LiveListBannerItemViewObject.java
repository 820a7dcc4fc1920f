/*
 * A RecyclerView item model that holds the display fields filled by the factory and copies them
 * onto a Holder's views on each bind. Playback is driven by state: playVideo and stopVideo set
 * isPlaying, mark needUpdatePlayer only when that state changes, and call notifyChanged. The next
 * onBindViewHolder then runs play or stop once and clears the flag. play goes through the shared
 * LiveVideoPlayer instance, releasing it first if it is playing, and binds this holder's
 * VideoPlayerView. Clicks on the item, play icon, header and player are reported through
 * raiseAction with separate ids.
 */
package com.bravero.module.live.list_components.LiveListBannerItem;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.common.videosdk.videoplayer.VideoPlayerView;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.logger.Logger2;
import com.bravero.module.live.LiveResources;
import com.bumptech.glide.request.RequestOptions;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.GifUrlUtils;
import common.utils.widget.GlideControl.GlideImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveListBannerItemViewObject extends ThemedViewObjectBase<LiveListBannerItemViewObject.Holder> {

    public String title;
    public String statusTxt;
    public int statusColor;
    public String countViewTxt;
    public int countViewIcon;
    public String authorImgUrl;
    public String coverImgUrl;
    /**
     * Visibility fields hold View constants and default to VISIBLE, and the factory overrides some
     * of them per item type.
     */
    public int countViewVisible = View.VISIBLE;
    public int topicViewVisible = View.VISIBLE;
    public int headerViewVisible = View.VISIBLE;
    public int containerLiveVisible = View.VISIBLE;
    public int playIconVisible = View.VISIBLE;
    public int videoPlayerVisible = View.VISIBLE;
    public int type;

    /**
     * When false, bind sets no click listener on the header view.
     */
    public boolean headerViewClickable = true;
    /**
     * isPlaying is the requested playback state, and needUpdatePlayer records a pending change to
     * it. Calling playVideo twice therefore marks only one update.
     */
    private boolean isPlaying = false;
    private boolean needUpdatePlayer = false;

    public boolean isVideoType = false;

    public LiveListBannerItemViewObject(Context context, Object item, ActionDelegateFactory actionDelegate, ViewObjectFactory viewObjectFactory) {
        super(context, item, actionDelegate, viewObjectFactory);
    }

    @Override
    public void onBindViewHolder(Holder holder) {
        super.onBindViewHolder(holder);
        holder.titleView.setText(title);
        holder.statusView.setText(statusTxt);
        holder.statusView.setBackgroundResource(statusColor);
        holder.countView.setVisibility(countViewVisible);
        holder.countView.setText(countViewTxt);
        // An icon id of 0 sets no left drawable.
        holder.countView.setCompoundDrawablesWithIntrinsicBounds(countViewIcon, 0, 0, 0);
        holder.playIcon.setVisibility(playIconVisible);
        holder.headerView.setVisibility(headerViewVisible);
        // The author URL first goes through GifUrlUtils.adaptGifUrl, then Glide loads it
        // circle-cropped with a cross-fade and the avatar placeholder.
        com.bumptech.glide.Glide.with(getContext()).load(GifUrlUtils.adaptGifUrl(authorImgUrl)).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).apply(
                new RequestOptions().placeholder(LiveResources.drawable.ic_live_avater).circleCrop()).into(holder.headerView);
        holder.coverView.load(coverImgUrl);
        holder.videoPlayer.setPlaceHolderUrl(coverImgUrl);
        Logger2.logWarningWithTag("msg-log", "title :" + title + ", cover url:" + coverImgUrl);
        holder.topicView.setVisibility(topicViewVisible);
        holder.containerLive.setVisibility(containerLiveVisible);
        // The controller is hidden again on every bind.
        holder.videoPlayer.showController(false);
        holder.videoPlayer.setVisibility(videoPlayerVisible);

        holder.itemView.setOnClickListener(view -> raiseAction(LiveResources.id.vo_action_id_banner_click));
        holder.playIcon.setOnClickListener(view -> raiseAction(LiveResources.id.vo_action_id_play_icon_click));
        if (this.headerViewClickable) {
            holder.headerView.setOnClickListener(view -> raiseAction(LiveResources.id.vo_action_id_headerView_click));
        }
        holder.videoPlayer.setOnClickListener(view -> raiseAction(LiveResources.id.vo_action_id_video_player_click));

        // Only video items touch the player. Clearing the flag means later binds, such as during
        // scrolling, do not call play or stop again until playVideo or stopVideo changes the
        // state.
        if (isVideoType && needUpdatePlayer) {
            if (isPlaying) {
                play(holder);
            } else {
                stop(holder);
            }
            needUpdatePlayer = false;
        }

    }

    private void play(Holder holder) {
        holder.videoPlayer.setVisibility(View.VISIBLE);
        // If this holder's player is already playing, nothing is restarted.
        if (!holder.videoPlayer.isPlaying()) {
            // The shared player is released first so that it starts fresh for this item's gid.
            if (LiveVideoPlayer.getInstance().isPlaying()) {
                LiveVideoPlayer.getInstance().release();
            }
            // The data must be a RefactorNewsItemModel. video_source_type stays empty when the
            // extra is empty or is not valid JSON.
            String extra = ((RefactorNewsItemModel) this.getData()).getData().getExtra();
            String video_source_type = "";
            try {
                if (!TextUtils.isEmpty(extra)) {
                    JSONObject mJson = new JSONObject(extra);
                    video_source_type = mJson.optString("video_source_type");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            holder.videoPlayer.setPlayerMode(false, 2);
            holder.videoPlayer.showController(false);
            // The context must be an Activity for this cast to succeed.
            LiveVideoPlayer.getInstance().play((Activity) getContext(), ((RefactorNewsItemModel) getData()).getGid(), video_source_type, true, 1, null, null);
            holder.videoPlayer.bind();
        }
    }

    private void stop(Holder holder) {
        holder.videoPlayer.setVisibility(View.GONE);
        // The shared player is released only when this holder's view is the bound one, so stopping
        // an item that is not bound leaves another item's playback running.
        if (VideoPlayerView.getBindingView() == holder.videoPlayer) {
            stopVideo();
        }
    }

    public void playVideo() {
        // needUpdatePlayer is set only on a change from stopped to playing.
        if (!isPlaying) {
            needUpdatePlayer = true;
        }
        isPlaying = true;
        notifyChanged();
    }

    /**
     * This always releases the shared player and resets whatever view is bound. When it is reached
     * from stop during a bind, isPlaying is already false, so needUpdatePlayer stays false and the
     * extra notifyChanged does not schedule another stop.
     */
    public void stopVideo() {
        if (isPlaying) {
            needUpdatePlayer = true;
        }
        isPlaying = false;
        notifyChanged();
        LiveVideoPlayer.getInstance().release();
        if (VideoPlayerView.getBindingView() != null) {
            VideoPlayerView.getBindingView().reset();
        }
    }

    @Override
    public int getLayoutId() {
        return LiveResources.layout.live_list_banner_item1;
    }

    /**
     * Looks up the child views by id once per inflated item view. Every id used must exist in the
     * layout returned by getLayoutId.
     */
    public static class Holder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView statusView;
        public TextView countView;
        public ImageView playIcon;
        public GlideImageView headerView;
        public GlideImageView coverView;
        public ImageView topicView; //topic tag view
        public RelativeLayout containerLive;
        public RelativeLayout containerBanner;
        public VideoPlayerView videoPlayer;


        public Holder(final View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(LiveResources.id.tv_title);
            statusView = (TextView) itemView.findViewById(LiveResources.id.tv_status);
            countView = (TextView) itemView.findViewById(LiveResources.id.tv_count);
            playIcon = (ImageView) itemView.findViewById(LiveResources.id.iv_play_icon);
            headerView = (GlideImageView) itemView.findViewById(LiveResources.id.iv_header);
            coverView = (GlideImageView) itemView.findViewById(LiveResources.id.iv_cover);
            topicView = (ImageView) itemView.findViewById(LiveResources.id.iv_topic);
            videoPlayer = (VideoPlayerView) itemView.findViewById(LiveResources.id.video_player);
            containerBanner = (RelativeLayout) itemView.findViewById(LiveResources.id.container_banner);
            containerLive = (RelativeLayout) itemView.findViewById(LiveResources.id.container_live);
        }
    }

}
