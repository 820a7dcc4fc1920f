/*
 * A live-channel player card that cycles through the entries of one news model's
 * getData().getNews() list. createViewObject seeds the shown fields (gid, title, subtitle, type,
 * openUrl, cover) from the first entry and records the list size. The left and right arrows move
 * the index i with wrap-around, refreshView copies the chosen entry into those fields, and
 * getLiveRoomInfo then plays video or shows a still image based on type. These fields are shared
 * state between the steps, so refreshView must run before getLiveRoomInfo. Lifecycle callbacks
 * release the LiveVideoPlayer.getInstance() player when the card pauses, scrolls out or is
 * detached.
 */
package com.bravero.module.info.news_list_ui.BTVChannelBannerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.common.videosdk.videoplayer.VideoPlayerView;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.view.LocalChannelHeadVideoView;
import com.bravero.router.UrlOpener;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.model.VideoPlayModel;
import common.utils.widget.GlideControl.GlideImageView;

import java.util.List;

public class BTVChannelBannerItemViewObject extends ThemedViewObjectBase<BTVChannelBannerItemViewObject.Holder> {

    /**
     * The full model is kept so that refreshView can read any entry by index.
     */
    public RefactorNewsItemModel model;

    public String gid;
    public String title;
    public String subtitle;
    public String openUrl;
    public int type;
    public String coverImgUrl;

    /**
     * i is not reset on bind, so a rebound card keeps showing the last chosen entry. The arrow
     * handlers keep it within 0..size-1.
     */
    public int i = 0;//记录item位置
    public int size;//集合长度

    /**
     * The constructor leaves every field empty and createViewObject fills them. A card built
     * directly shows no channel, has size 0 and type 0, and so takes the no-video path.
     */
    public BTVChannelBannerItemViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        LocalChannelHeadVideoView channelVideoArea;
        TextView tvChannelCurrent;
        ImageView ivChangeLeft;
        ImageView ivChangeRight;
        GlideImageView ivNoVideo;

        public Holder(View itemView) {
            super(itemView);
            channelVideoArea = (LocalChannelHeadVideoView) itemView.findViewById(AppResources.IdRes.channel_video_area);
            tvChannelCurrent = (TextView) itemView.findViewById(AppResources.IdRes.tv_channel_current);
            ivChangeLeft = (ImageView) itemView.findViewById(AppResources.IdRes.iv_change_left);
            ivChangeRight = (ImageView) itemView.findViewById(AppResources.IdRes.iv_change_right);
            ivNoVideo = (GlideImageView) itemView.findViewById(AppResources.IdRes.iv_no_video);
        }
    }

    public static BTVChannelBannerItemViewObject createViewObject(RefactorNewsItemModel model,
                                                                  Context context,
                                                                  ActionDelegateFactory actionDelegateFactory,
                                                                  ViewObjectFactory viewObjectFactory) {
        BTVChannelBannerItemViewObject viewObject = new BTVChannelBannerItemViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        viewObject.model = model;
        // Requires getNews() to be non-null whenever getData() is; a null getData() gives size 0.
        viewObject.size = model.getData() != null ? model.getData().getNews().size() : 0;
        // Only the first entry seeds the fields, and that entry's getData() must be non-null; with
        // no entries the fields stay null and type stays 0.
        if (model.getData() != null) {
            if (model.getData().getNews().size() > 0) {
                viewObject.gid = model.getData().getNews().get(0).getGid();
                viewObject.title = model.getData().getNews().get(0).getData().getTitle();
                viewObject.subtitle = model.getData().getNews().get(0).getData().getSubtitle();
                viewObject.type = model.getData().getNews().get(0).getType();
                viewObject.openUrl = model.getData().getNews().get(0).getOpen_url();

                List<String> covers = model.getData().getNews().get(0).getData().getCovers();
                if (covers != null && covers.size() > 0) {
                    viewObject.coverImgUrl = covers.get(0);
                }
            }
        }

        return viewObject;
    }

    @Override
    public void onBindViewHolder(Holder viewHolder) {
        super.onBindViewHolder(viewHolder);

        // Shows "title:subtitle" when a subtitle exists, e.g. "News:Evening", and otherwise the
        // title alone; refreshView repeats this format.
        if (!TextUtils.isEmpty(subtitle)) {
            viewHolder.tvChannelCurrent.setText(title + ":" + subtitle);
        } else {
            viewHolder.tvChannelCurrent.setText(title);
        }
        viewHolder.tvChannelCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // openUrl is read at click time, so after a switch the click opens the entry
                // currently shown.
                UrlOpener.open(getContext(), openUrl);
            }
        });

        //切换上一个节目
        viewHolder.ivChangeLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guards an empty list, where size - 1 would be -1 and the index would go
                // negative.
                if (size == 0) {
                    return;
                }
                // Wraps backwards: with size 3, i goes 0 -> 2 -> 1 -> 0.
                if (i > 0) {
                    i--;
                } else {
                    i = size - 1;
                }
                refreshView(i,viewHolder.tvChannelCurrent);

                // The gid and type used here are the fields that refreshView has just set.
                getLiveRoomInfo(gid, viewHolder.channelVideoArea, viewHolder.ivNoVideo, LiveVideoPlayer.getInstance().isMute());
            }
        });

        //切换下一个节目
        viewHolder.ivChangeRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (size == 0) {
                    return;
                }
                // Wraps forwards: with size 3, i goes 1 -> 2 -> 0.
                if (i < size - 1) {
                    i++;
                } else {
                    i = 0;
                }
                refreshView(i,viewHolder.tvChannelCurrent);
                getLiveRoomInfo(gid, viewHolder.channelVideoArea, viewHolder.ivNoVideo, LiveVideoPlayer.getInstance().isMute());
            }
        });
        // Starts playback for the current entry muted; the arrow handlers pass the player's mute
        // state instead.
        getLiveRoomInfo(gid, viewHolder.channelVideoArea, viewHolder.ivNoVideo, true);
        // Pause and scroll-out release the player only when it is playing outside full screen.
        // Detaching the RecyclerView also releases this view's own player and does not check full
        // screen.
        registerLifeCycleNotify(new ViewObject.ViewObjectListener() {
            @Override
            public void onLifecycleEvent(ViewObject from, ViewObject.LifecycleEvent type) {

                if (type == ViewObject.LifecycleEvent.onContextPause) {
                    //播放视频时退出页面停止视频播放
                    if (LiveVideoPlayer.getInstance() != null && LiveVideoPlayer.getInstance().isPlaying() && !VideoPlayerView.isFullScreen()) {
                        LiveVideoPlayer.getInstance().release();
                    }
                } else if (type == ViewObject.LifecycleEvent.onScrollOut) {
                    if (LiveVideoPlayer.getInstance() != null && LiveVideoPlayer.getInstance().isPlaying() && !VideoPlayerView.isFullScreen()) {
                        LiveVideoPlayer.getInstance().release();
                    }
                } else if (type == ViewObject.LifecycleEvent.onRecyclerViewDetached) {
                    if (LiveVideoPlayer.getInstance() != null && LiveVideoPlayer.getInstance().isPlaying()) {
                        LiveVideoPlayer.getInstance().release();
                        viewHolder.channelVideoArea.releasePlayer();
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_btv_player;
    }

    //切换节目刷新内容
    private void refreshView(int i,TextView tvChannelCurrent) {
        // Entry i needs non-null data. This only updates fields and text;
        // callers start playback afterwards.
        gid = model.getData().getNews().get(i).getGid();
        // Reads entry i directly; i comes from the arrow handlers, which keep it between 0 and
        // size - 1.
        title = model.getData().getNews().get(i).getData().getTitle();
        subtitle = model.getData().getNews().get(i).getData().getSubtitle();
        type = model.getData().getNews().get(i).getType();
        openUrl = model.getData().getNews().get(i).getOpen_url();
        List<String> covers = model.getData().getNews().get(i).getData().getCovers();
        // Set to null when the entry has no cover, so the previous entry's image is not passed to
        // the player.
        coverImgUrl = (covers != null && covers.size() > 0) ? covers.get(0) : null;
        if (!TextUtils.isEmpty(subtitle)) {
            tvChannelCurrent.setText(title + ":" + subtitle);
        } else {
            tvChannelCurrent.setText(title);
        }
    }

    //获取直播信息,播放或暂停
    private void getLiveRoomInfo(String gid, LocalChannelHeadVideoView channelVideoArea, GlideImageView ivNoVideo, Boolean isMute) {
        // Only entries of type 6 load and play video, using gid as the video id and the cover as
        // its image. Any other type, or any exception while loading, releases both players and
        // shows the ivNoVideo image instead.
        try {
            if (type == 6) {
                channelVideoArea.setVisibility(View.VISIBLE);
                ivNoVideo.setVisibility(View.GONE);
                VideoPlayModel videoPlayModel = new VideoPlayModel();
                videoPlayModel.setVideo_id(gid);
                videoPlayModel.setType_id("151");
                videoPlayModel.setImage(coverImgUrl);
                channelVideoArea.loadVideo(getContext(), videoPlayModel);
                channelVideoArea.playVideo(isMute);
                channelVideoArea.hideControls();
            } else {
                LiveVideoPlayer.getInstance().release();
                channelVideoArea.releasePlayer();
                ivNoVideo.setVisibility(View.VISIBLE);
                channelVideoArea.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LiveVideoPlayer.getInstance().release();
            channelVideoArea.releasePlayer();
            ivNoVideo.setVisibility(View.VISIBLE);
            channelVideoArea.setVisibility(View.GONE);
        }
    }
}
