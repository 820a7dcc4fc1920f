/*
 * Binds one channel row in a RecyclerView list, using fields inherited from the base view object
 * (gid, title, imgUrl, subtitle, watches, duration, cid, cornerInfos). onBindViewHolder reads a
 * show-current-play flag and two stored gids from AppConfigStore. It compares them with this
 * item's gid to choose highlight colours and whether the play indicator and reader count appear,
 * then fills title, image, subtitle and either corner badges or a duration. The click listener set
 * during binding uses the gids read at that moment to pick one of three outcomes, two of which
 * write the item's gid back to AppConfigStore and post an event on QEventBus.
 */
package com.bravero.module.info.news_list_ui.AllChannelView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.news_list_ui.HomeViewObjectBase;
import com.bravero.multipletheme.widget.ThemedTextView;
import com.bumptech.glide.request.RequestOptions;

import common.utils.cache.AppConfigStore;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages.GroupRemovedEvent;
import common.utils.eventbus.ui.UiEventMessages.ShareCardEvent;
import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.model.RefactorNewsItemModel.NewsItemInfoModel.CornerInfo;
import common.utils.utils.NewsCornerView;
import common.utils.widget.GlideControl.GlideImageView;

/**
 * 全部频道列表  VIEW OBJECT
 */
public class AllChannelViewObject extends HomeViewObjectBase<AllChannelViewObject.ViewHolder> {

    /**
     * Builds the object, then passes the item and the new object to NewsViewObjectBase.initVo
     * before returning it.
     */
    public static ViewObject createViewObject(RefactorNewsItemModel item, Context context,
                                              ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        NewsViewObjectBase<ViewHolder> vo = new AllChannelViewObject(context, item, actionDelegateFactory, viewObjectFactory);
        NewsViewObjectBase.initVo(item, vo);

        return vo;
    }

    public AllChannelViewObject(Context context, Object data, ActionDelegateFactory actionDelegate, ViewObjectFactory voFactory) {
        super(context, data, actionDelegate, voFactory);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder) {
        super.onBindViewHolder(holder);
        // The local gid shadows the inherited this.gid: the local is the stored current-play id,
        // while this.gid is the item's own id. Both locals are captured by the click listener
        // below, so it sees the store as it was at bind time, not at click time.
        String gid = AppConfigStore.getGid();
        String channelDetailGid = AppConfigStore.getChannelDetailGid();
        int isShowCurrentPlay = AppConfigStore.getIsShowCurrentPlay();
        // Only the value 1 selects current-play mode, which matches against the channel-detail gid
        // and shows the reader count; any other value matches against the stored current gid and
        // hides both the play indicator and the reader count.
        if (isShowCurrentPlay == 1) {
            holder.readerCountTxt.setVisibility(View.VISIBLE);
            holder.readerCountTxt.setText(watches);
            // An empty item gid never counts as a match, so items without an id get the muted
            // colours.
            if (!TextUtils.isEmpty(this.gid) && channelDetailGid.equals(this.gid)) {
                //表示当前正在播放该组件
                holder.mTitleTxt.setTextColor(getContext().getResources().getColor(AppResources.Color2.invite_pop_centain));
                holder.readerCountTxt.setTextColor(getContext().getResources().getColor(AppResources.Color2.invite_pop_centain));
                holder.llVideoPlay.setVisibility(View.VISIBLE);
            } else {
                //表示不在播放该组件
                holder.mTitleTxt.setTextColor(getContext().getResources().getColor(AppResources.Color2.btime_transparent_80percent));
                holder.readerCountTxt.setTextColor(getContext().getResources().getColor(AppResources.Color2.btime_transparent_40percent));
                holder.llVideoPlay.setVisibility(View.GONE);
            }
        } else {
            holder.llVideoPlay.setVisibility(View.GONE);
            holder.readerCountTxt.setVisibility(View.GONE);
            // In this mode the highlight colour goes to the subtitle view instead of the reader
            // count, which stays hidden.
            if (!TextUtils.isEmpty(this.gid) && gid.equals(this.gid)) {
                holder.mTitleTxt.setTextColor(getContext().getResources().getColor(AppResources.Color2.invite_pop_centain));
                holder.mPartNums.setTextColor(getContext().getResources().getColor(AppResources.Color2.invite_pop_centain));
            } else {
                holder.mTitleTxt.setTextColor(getContext().getResources().getColor(AppResources.Color2.btime_transparent_80percent));
                holder.mPartNums.setTextColor(getContext().getResources().getColor(AppResources.Color2.btime_transparent_40percent));
                holder.llVideoPlay.setVisibility(View.GONE);
            }
        }
        // An empty title clears the text and hides the view, so a row recycled from another item
        // shows no stale title.
        if (!TextUtils.isEmpty(this.title)) {
            holder.mTitleTxt.setText(this.title);
            holder.mTitleTxt.setVisibility(View.VISIBLE);
        } else {
            holder.mTitleTxt.setText(null);
            holder.mTitleTxt.setVisibility(View.GONE);
        }

        // Non-empty URLs load centre-cropped, with the placeholder drawable shown until the image
        // arrives.
        if (!TextUtils.isEmpty(this.imgUrl)) {
            holder.mIvPhoto.loadImageWithOptions(this.imgUrl, new RequestOptions()
                    .centerCrop()
                    .placeholder(AppResources.DrawableRes.placeholder_w8_h5)
            );
        } else {
            holder.mIvPhoto.loadImage(null);
        }
        if (!TextUtils.isEmpty(this.subtitle)) {
            holder.mPartNums.setVisibility(View.VISIBLE);
            holder.mPartNums.setText(this.subtitle);
            holder.mPartNums.setSingleLine(true);
        } else {
            holder.mPartNums.setText("");
        }
        // Example: if the stored gid and the detail gid are both empty, the generic click action
        // is raised. If the detail gid is non-empty, whatever the stored gid, this item is
        // recorded as the detail gid and GroupRemovedEvent is posted. If only the stored gid is
        // non-empty, this item is recorded as the current gid and ShareCardEvent is posted with
        // its gid, title, image URL and cid. The detail check comes first, so it wins when both
        // gids are set.
        holder.itemView.setOnClickListener(v -> {
            if (TextUtils.isEmpty(gid) && TextUtils.isEmpty(channelDetailGid)) {
                //没有正在播放的组件和组件详情时，交给点击事件处理
                raiseAction(AppResources.IdRes.vo_action_id_click);
            } else if (!TextUtils.isEmpty(channelDetailGid)) {
                //组件详情：记录点击的组件并发送事件
                AppConfigStore.setChannelDetailGid(this.gid);
                QEventBus.getEventBus().post(new GroupRemovedEvent(this.gid));
            } else {
                //记录当前播放的组件并发送事件
                AppConfigStore.setGid(this.gid);
                QEventBus.getEventBus().post(new ShareCardEvent(this.gid, title, imgUrl, cid));
            }
        });

        // In the corner branch tvDuration is hidden, so a recycled row does not keep an earlier
        // duration.
        if (cornerInfos != null && cornerInfos.size() > 0) { //有角标信息，显示角标信息，否则显示时间
            // Earlier badges are removed first because the holder is reused; without this step,
            // badges from previous bindings would pile up.
            holder.rlCorner.removeAllViews();
            holder.tvDuration.setVisibility(View.GONE);
            for (CornerInfo info : cornerInfos) { //根据角标信息创建视图
                NewsCornerView view = new NewsCornerView(getContext(), info, holder.rlCorner);
                View cornerview = view.createView();
                // Every badge receives the container's own LayoutParams instance rather than a new
                // one.
                RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) holder.rlCorner.getLayoutParams();
                cornerview.setLayoutParams(mParams);
                holder.rlCorner.addView(cornerview);
            }
        } else {
            // Clears any badges left from a previous binding that took the corner branch.
            holder.rlCorner.removeAllViews();
            if (!TextUtils.isEmpty(this.duration)) {
                holder.tvDuration.setVisibility(View.VISIBLE);
                holder.tvDuration.setText(duration);
            } else {
                holder.tvDuration.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Rows use the generic left-image item layout; the ViewHolder lookups below depend on its
        // ids.
        return AppResources.LayoutRes.item_vo_left_image;
    }

    /**
     * Looks up each child view once when the row is inflated; the casts require the layout to
     * supply those widget types at those ids.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private GlideImageView mIvPhoto;
        private ThemedTextView mTitleTxt;
        private ThemedTextView mPartNums;
        private View llVideoPlay;
        private ThemedTextView readerCountTxt;
        private RelativeLayout rlCorner;
        private TextView tvDuration;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvPhoto = (GlideImageView) itemView.findViewById(AppResources.IdRes.iv_photo);
            mTitleTxt = (ThemedTextView) itemView.findViewById(AppResources.IdRes.title_txt);
            mPartNums = (ThemedTextView) itemView.findViewById(AppResources.IdRes.part_nums);
            llVideoPlay = itemView.findViewById(AppResources.IdRes.ll_video_play);
            readerCountTxt = (ThemedTextView) itemView.findViewById(AppResources.IdRes.reader_count_txt);
            tvDuration = (TextView) itemView.findViewById(AppResources.IdRes.tv_duration);
            rlCorner = (RelativeLayout) itemView.findViewById(AppResources.IdRes.rl_corner);
        }

    }

}
