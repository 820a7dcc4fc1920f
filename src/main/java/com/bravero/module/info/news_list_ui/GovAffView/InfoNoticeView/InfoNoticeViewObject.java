/*
 * Shows one cell of the info notice grid: a bordered image and a title that open a URL when
 * tapped. createViewObject fills the fields from a news model and takes the first cover as the
 * image. onBindViewHolder loads that image through Glide with a cross-fade and a placeholder, then
 * sets the title and the click listener. Fields left null by the model are bound as they are.
 */
package com.bravero.module.info.news_list_ui.GovAffView.InfoNoticeView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravero.base_utilities.DensityUtils;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.navigation.UrlOpener;
import com.bravero.module.info.AppResources;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.GifUrlUtils;
import common.utils.widget.GlideControl.GlideImageView;
import common.utils.widget.transform.BorderTransformation;

import java.util.List;

public class InfoNoticeViewObject extends ThemedViewObjectBase<InfoNoticeViewObject.InfoNoticeHolder> {

    public String title;
    private String image;
    private String open_url;

    public InfoNoticeViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_gov_aff_matrix;
    }

    @Override
    public void onBindViewHolder(InfoNoticeViewObject.InfoNoticeHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        viewHolder.textView.setText(title);
        // The image URL first passes through GifUrlUtils.adaptGifUrl. The placeholder shows until
        // the load finishes. BorderTransformation then draws a fixed-colour border one dp wide,
        // converted to pixels for the current screen density.
        Glide.with(getContext()).load(GifUrlUtils.adaptGifUrl(image)).transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions()
                        .placeholder(AppResources.DrawableRes.normal_news_author_img_bg)
                        .transform(new BorderTransformation(0xFFEEEEEE, DensityUtils.dpToPx(1.0f)))).into(viewHolder.glideImageView);
        // Replacing the listener on each bind makes a recycled holder open this object's URL
        // rather than the previous one's.
        viewHolder.itemView.setOnClickListener(v -> {
            UrlOpener.open(getContext(), open_url);
        });
    }

    public static ViewObject createViewObject(RefactorNewsItemModel model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        InfoNoticeViewObject vo = new InfoNoticeViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        // Without data, none of the three fields is set, so the cell binds with a null title,
        // image and URL.
        if (model.getData() != null) {
            vo.title = model.getData().getTitle();
            List<String> covers = model.getData().getCovers();
            // Only the first cover is used. A null or empty list leaves image null.
            if (covers != null && covers.size() > 0) {
                vo.image = covers.get(0);
            }
            vo.open_url = model.getOpen_url();
        }
        return vo;
    }

    public static class InfoNoticeHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private GlideImageView glideImageView;

        public InfoNoticeHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(AppResources.IdRes.tv_gov_aff_title);
            glideImageView = (GlideImageView) itemView.findViewById(AppResources.IdRes.iv_gov_aff_icon);
        }
    }
}
