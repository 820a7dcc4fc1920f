/*
 * One page of the selection banner. It shows a cover image, an optional title with an overlay
 * layer, and an image count for items whose type is 2. createViewObject copies the displayed
 * values out of the news model once. onBindViewHolder applies them to the holder's views. The
 * click handler opens the item's URL and logs events tagged with the model's s_log value.
 */
package com.bravero.module.info.news_list_ui.GovAffView.SelectInfoView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.router.UrlOpener;
import com.bravero.module.info.AppResources;
import com.bumptech.glide.request.RequestOptions;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.GlideControl.GlideImageView;

import java.util.List;

public class SelectInfoBannerItemViewObject extends ThemedViewObjectBase<SelectInfoBannerItemViewObject.Holder> {

    /**
     * These fields are filled by createViewObject rather than the constructor. An item made
     * directly through the constructor binds with a null title, null cover URL, zero count and
     * type 0.
     */
    public String title;
    public String coverImgUrl;
    public int imagsCount;
    public int type;
    public String open_url;
    public RefactorNewsItemModel model;


    public static SelectInfoBannerItemViewObject createViewObject(RefactorNewsItemModel model, Context context,
                                                            ActionDelegateFactory delegateFactory, ViewObjectFactory voFactory) {
        SelectInfoBannerItemViewObject bannerItemViewObject = new SelectInfoBannerItemViewObject(context, model, delegateFactory, voFactory);
        bannerItemViewObject.model = model;

        // Without a nested data model, only model is set. The title then stays null, so binding
        // hides the title and overlay, and the click opens a null URL.
        if (model.getData() != null) {
            bannerItemViewObject.title = model.getData().getTitle();
            bannerItemViewObject.imagsCount = model.getData().getImgs_count();
            bannerItemViewObject.type = model.getType();
            bannerItemViewObject.open_url = model.getOpen_url();

            List<String> covers = model.getData().getCovers();
            if (covers != null && covers.size() > 0) {
                bannerItemViewObject.coverImgUrl = covers.get(0);
            }
        }
        return bannerItemViewObject;
    }

    public SelectInfoBannerItemViewObject(Context context, Object data,
                                          ActionDelegateFactory delegateFactory, ViewObjectFactory voFactory) {
        super(context, data, delegateFactory, voFactory);
    }

    @Override
    public void onBindViewHolder(Holder holder) {
        super.onBindViewHolder(holder);

        // With no title, both the title and its overlay are hidden and the cover loads without a
        // placeholder. With a title, both are shown and the cover loads over a placeholder
        // drawable. Both paths disable the load animation.
        if (TextUtils.isEmpty(title)) {
            holder.coverLayer.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.GONE);
            holder.coverView.loadImage(coverImgUrl, new RequestOptions().dontAnimate());
        } else {
            holder.titleView.setText(title);
            holder.coverLayer.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.VISIBLE);
            holder.coverView.loadImage(coverImgUrl, new RequestOptions().dontAnimate().placeholder(AppResources.DrawableRes.placeholder_w2_h1));
        }

        // Only type 2 shows the count, as the number followed by a suffix, for example "5" plus
        // the suffix. For any other type, the count view is hidden.
        if (type == 2) {
            holder.imgsCount.setText(imagsCount + "图");
            holder.imgsCount.setVisibility(View.VISIBLE);
        } else {
            holder.imgsCount.setVisibility(View.GONE);
        }

        // The URL opens even when model is null, but the two log events, a click and a detail
        // view, are sent only when a model is present.
        holder.itemView.setOnClickListener(v -> {
            UrlOpener.open(getContext(), open_url);
            if (model != null) {
                ActionLogger.log("@click", model.getS_log());
                ActionLogger.log("detail_news_show", model.getS_log());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_gov_select_info_banner;
    }

    public static class Holder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView imgsCount;
        public GlideImageView coverView;
        public ImageView coverLayer;

        /**
         * Finds the four views once per holder. The ids must exist in the
         * item_gov_select_info_banner layout and be of the cast types.
         */
        public Holder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(AppResources.IdRes.tv_title);
            imgsCount = (TextView) itemView.findViewById(AppResources.IdRes.imgs_count);
            coverView = (GlideImageView) itemView.findViewById(AppResources.IdRes.iv_cover);
            coverLayer = (ImageView) itemView.findViewById(AppResources.IdRes.subject_focus_play_bg);
        }
    }
}
