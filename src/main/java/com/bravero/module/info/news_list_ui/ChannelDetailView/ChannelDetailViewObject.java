package com.bravero.module.info.news_list_ui.ChannelDetailView;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravero.base_utilities.DensityUtils;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.event.FeedEntities;
import com.bumptech.glide.request.RequestOptions;

import common.utils.cache.AppConfigStore;
import common.utils.eventbus.QEventBus;
import common.utils.list_components.ThemedViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.NewsCornerView;
import common.utils.utils.ImageUrlUtils;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.GlideControl.GlideImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One tile in the horizontal channel list. Highlighting comes from AppConfigStore at bind time,
 * not from the item data.
 */
public class ChannelDetailViewObject extends ThemedViewObjectBase<ChannelDetailViewObject.InfoNoticeHolder> {
    public String title;
    private String image;
    private List<RefactorNewsItemModel.NewsItemInfoModel.CornerInfo> cornerInfos;
    private String open_url;
    private String logo_cover;
    private String gid;
    private String duration;
    private String moduleKey;

    public static ViewObject createViewObject(RefactorNewsItemModel data, Context context,
                                             ActionDelegateFactory actionDelegateFactory,
                                             ViewObjectFactory viewObjectFactory) {
        ChannelDetailViewObject viewObject =
                new ChannelDetailViewObject(
                        context,
                        data,
                        actionDelegateFactory,
                        viewObjectFactory);
        // With null data every field stays null. Binding then hides the title, and no gid matches.
        if (data.getData() != null) {
            viewObject.title = data.getData().getTitle();
            List<String> covers = data.getData().getCovers();
            // Only the first cover is shown. An empty or null list leaves image null.
            if (covers != null && covers.size() > 0) {
                viewObject.image = covers.get(0);
            }
            viewObject.cornerInfos = data.getData().getCorner();
            viewObject.open_url = data.getOpen_url();
            viewObject.logo_cover = data.getData().getLogo_cover();
            viewObject.gid = data.getGid();
            viewObject.duration = data.getData().getDuration();
            viewObject.moduleKey = data.getModule_key();
        }
        return viewObject;
    }

    public ChannelDetailViewObject(Context context, Object extraData,
                                         ActionDelegateFactory delegateFactory,
                                         ViewObjectFactory viewObjectFactory) {
        super(context, extraData, delegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_channel_detail_column;
    }

    @Override
    public void onBindViewHolder(final InfoNoticeHolder holder) {
        super.onBindViewHolder(holder);
        // Read on every bind, so highlighting follows store changes once the item is rebound.
        // currentGid must be non-null.
        final String currentGid = AppConfigStore.getChannelDetailGid();
        final String correlateOriginGid = AppConfigStore.getCorrelateOriginGid();
        if (!TextUtils.isEmpty(title)) {
            holder.tv_title.setText(title);
            holder.tv_title.setVisibility(View.VISIBLE);
        } else {
            holder.tv_title.setVisibility(View.GONE);
        }
        // A null gid never matches, so items without data are never marked as playing.
        if (currentGid.equals(gid)) {
            holder.rlPlay.setVisibility(View.VISIBLE);
            holder.ivCurrentPlay.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(getContext())
                    .d()
                    .a(Integer.valueOf(AppResources.DrawableRes.play))
                    .a(holder.ivCurrentPlay);
            holder.tv_title.setTextColor(getContext().getResources().getColor(
                    AppResources.Color2.c_red));
            AppConfigStore.setChannelDetailGid(gid);
            if ("intact".equals(moduleKey)) {
                // Records where the playing intact item sits in its adapter.
                AppConfigStore.setCurrentIntactPosition(holder.getAdapterPosition());
            }
        } else {
            holder.rlPlay.setVisibility(View.GONE);
            holder.ivCurrentPlay.setVisibility(View.GONE);
            holder.tv_title.setTextColor(
                    getContext().getResources().getColor(AppResources.Color2.btime_transparent_80percent));
        }
        // Runs after the play check, so in the intact module the correlate item's colour overrides
        // the title colour. The play icon can still show on a different item.
        if ("intact".equals(moduleKey) && !TextUtils.isEmpty(correlateOriginGid)) {
            if (correlateOriginGid.equals(gid)) {
                holder.tv_title.setTextColor(getContext().getResources().getColor(
                        AppResources.Color2.c_red));
            } else {
                holder.tv_title.setTextColor(
                        getContext().getResources().getColor(
                                AppResources.Color2.btime_transparent_80percent
                        ));
            }
        }
        holder.iv_icon.loadImage(image);
        if (!TextUtils.isEmpty(logo_cover)) {
            // Requests the cover resized to dpToPx(150) by dpToPx(84), close to the 16:9
            // placeholder's shape.
            holder.view_cover.loadImageWithOptions(
                    ImageUrlUtils.getResizedUrl(logo_cover, DensityUtils.dpToPx(150.0F), DensityUtils.dpToPx(84.0F)),
                    new RequestOptions().dontAnimate().placeholder(AppResources.DrawableRes.placeholder_w16_h9_small));
            holder.view_cover.setVisibility(View.VISIBLE);
        } else {
            holder.view_cover.setVisibility(View.GONE);
        }

        // Sets "click" so the group builder scrolls one ahead on rebuild. Intact items clear the
        // correlate gid, while other modules store their own gid for the intact list to highlight.
        // The store is written before the event is posted, so a handler reading it synchronously
        // sees the new values.
        holder.itemView.setOnClickListener((View v) -> {
            AppConfigStore.setChannelOperateStatus("click");
            if ("intact".equals(moduleKey)) {
                AppConfigStore.setCorrelateOriginGid("");
            } else {
                AppConfigStore.setCorrelateOriginGid(gid);
            }
            // The position is taken at click time, so it reflects any moves since binding.
            QEventBus.getEventBus().post(new FeedEntities.ModuleEntry(gid, moduleKey, holder.getAdapterPosition()));
            JSONObject jsonObject = new JSONObject();
            try {
                // cid is added only for RefactorNewsItemModel data. A JSONException is printed,
                // and both events are still logged with whatever was put.
                if (getData() instanceof RefactorNewsItemModel) {
                    jsonObject.put("cid", ((RefactorNewsItemModel) getData()).getLog_cid());
                }
                jsonObject.put("cname", title);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ActionLogger.logActionJson("news_tab_column_click", jsonObject);
            // The same JSON object is logged under both event names.
            ActionLogger.logActionJson("detail_news_show", jsonObject);
        });

        // Corner badges replace the duration label. Both branches clear the container so a
        // recycled holder keeps no corners from its previous item.
        if (cornerInfos != null && cornerInfos.size() > 0) {
            holder.tvChannelDuration.setVisibility(View.GONE);
            holder.rlCornerContainer.removeAllViews();
            //corner
            for (RefactorNewsItemModel.NewsItemInfoModel.CornerInfo corner
                    : cornerInfos) {
                NewsCornerView newsCornerView = new NewsCornerView(
                        getContext(), corner, holder.rlCornerContainer);
                View cornerView = newsCornerView.createView();
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) holder.rlCornerContainer.getLayoutParams();
                cornerView.setLayoutParams(layoutParams);
                holder.rlCornerContainer.addView(cornerView);
            }
        } else {
            // 视频时常
            holder.tvChannelDuration.setVisibility(View.VISIBLE);
            holder.rlCornerContainer.removeAllViews();
            holder.tvChannelDuration.setText(duration);
        }
    }

    public static class InfoNoticeHolder extends RecyclerView.ViewHolder {

        private TextView tv_title;
        private GlideImageView iv_icon;
        private GlideImageView ivCurrentPlay;
        private GlideImageView view_cover;
        private TextView tvChannelDuration;
        private CardView cardView;
        private RelativeLayout rlCornerContainer;
        private RelativeLayout rlPlay;

        public InfoNoticeHolder(View view) {
            super(view);
            tv_title = view.findViewById(AppResources.IdRes.tv_title);
            iv_icon = view.findViewById(AppResources.IdRes.iv_icon);
            view_cover = view.findViewById(AppResources.IdRes.view_cover);
            tvChannelDuration = view.findViewById(AppResources.IdRes.tv_channel_duration);
            ivCurrentPlay = view.findViewById(AppResources.IdRes.iv_current_play);
            cardView = view.findViewById(AppResources.IdRes.cardview);
            rlCornerContainer = view.findViewById(AppResources.IdRes.rl_corner_container);
            rlPlay = view.findViewById(AppResources.IdRes.rl_play);
        }
    }
}
