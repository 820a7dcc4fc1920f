/*
 * Renders one row of up to two news cover images side by side. The data object is cast to a list
 * of news models, where item 0 fills the left image and item 1, when present, fills the right.
 * Each image loads the item's first cover URL with a centre crop and a placeholder, and opens the
 * item's open URL when tapped. RongMeiViewObject builds these rows two items at a time.
 */
package com.bravero.module.info.news_list_ui.RongMeiView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.router.UrlOpener;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.news_list_ui.HomeViewObjectBase;
import com.bumptech.glide.request.RequestOptions;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.widget.GlideControl.GlideImageView;

import java.util.Collections;
import java.util.List;

public class LeftImgRightImgViewObject extends HomeViewObjectBase<LeftImgRightImgViewObject.ViewHolder> {
    /**
     * Holds the row's items as cast from the constructor's data. Index 0 is the left cell, index 1
     * is the right, and any further items are ignored when binding.
     */
    private List<RefactorNewsItemModel> news;

    /**
     * Builds a row with a single item, so binding fills only the left image and clears the right
     * cell.
     */
    public static ViewObject createViewObject(RefactorNewsItemModel itemModel, Context context,
                                              ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        LeftImgRightImgViewObject viewObject = new LeftImgRightImgViewObject(context, Collections.singletonList(itemModel), actionDelegateFactory, viewObjectFactory);
        NewsViewObjectBase.initVo(itemModel,viewObject);
        return viewObject;
    }

    public LeftImgRightImgViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
        // Unchecked cast: callers must pass a List as data, and a non-List object fails here with
        // ClassCastException.
        news=(List<RefactorNewsItemModel>)data;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        if (news!=null) {
            if (news.size() > 0&&news.get(0).getData()!=null) {
                // Only the first cover URL of each item is shown.
                String imgurl = news.get(0).getData().getCovers().get(0);
                if (!TextUtils.isEmpty(imgurl)) {
                    // dontAnimate turns off Glide's transition, and the placeholder shows until
                    // the picture has loaded.
                    viewHolder.leftImage.loadImage(imgurl, new RequestOptions().centerCrop().placeholder(AppResources.DrawableRes.placeholder_w8_h5).dontAnimate());
                } else {
                    // An empty URL clears the image so a recycled holder does not keep an earlier
                    // row's picture.
                    viewHolder.leftImage.setImageUrl(null);
                }
                // The listener reads news.get(0) when tapped, so it follows whatever list this
                // view object holds.
                viewHolder.leftImage.setOnClickListener(view -> UrlOpener.open(viewHolder.leftImage.getContext(), news.get(0).getOpen_url()));
            }

            // In a one-item row the right image is cleared and its click listener removed.
            if (news.size() > 1&&news.get(1).getData()!=null) {
                String imgurl = news.get(1).getData().getCovers().get(0);
                if (!TextUtils.isEmpty(imgurl)) {
                    viewHolder.rightImage.loadImage(imgurl, new RequestOptions().centerCrop().placeholder(AppResources.DrawableRes.placeholder_w8_h5).dontAnimate());
                } else {
                    viewHolder.rightImage.setImageUrl(null);
                }
                // The listener opens the second item's URL, mirroring the left cell.
                viewHolder.rightImage.setOnClickListener(view -> UrlOpener.open(viewHolder.rightImage.getContext(), news.get(1).getOpen_url()));
            } else {
                viewHolder.rightImage.setImageUrl(null);
                viewHolder.rightImage.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_left_right_image;
    }

    /**
     * Both image views are looked up once when the holder is created and reused on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private GlideImageView leftImage,rightImage;

        public ViewHolder(View itemView) {
            super(itemView);
            leftImage = (GlideImageView) itemView.findViewById(AppResources.IdRes.iv_item_left_image);
            rightImage = (GlideImageView) itemView.findViewById(AppResources.IdRes.iv_item_right_image);
        }
    }
}
