/*
 * Binds one news item into a list row with an image, a title, a view count, a video marker and a
 * row click. The static createViewObject builds the object with the model as its extra data, then
 * runs NewsViewObjectBase.initVo on the model and the new object. onBindViewHolder reads the
 * inherited fields title, imgUrl, watches, readTime and hasVideo into the views that ViewHolder
 * looks up. Each branch sets a value in both cases, so a recycled holder keeps nothing from an
 * earlier row.
 */
package com.bravero.module.info.news_list_ui.LeftImgRightTextView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.news_list_ui.HomeViewObjectBase;
import com.bravero.multipletheme.utils.ThemeUtils;
import com.bravero.multipletheme.widget.ThemedTextView;
import com.bumptech.glide.request.RequestOptions;

import common.utils.list_components.NewsViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.widget.GlideControl.GlideImageView;

/**
 * 左图有文字的viewobject
 */
public class LeftImgRightTextViewObject extends HomeViewObjectBase<LeftImgRightTextViewObject.ViewHolder> {

    /**
     * Builds the view object with the model passed as extra data, then hands both to
     * NewsViewObjectBase.initVo before returning the object.
     */
    public static ViewObject createViewObject(RefactorNewsItemModel refactorNewsItemModel, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        NewsViewObjectBase<ViewHolder> viewObject = new LeftImgRightTextViewObject(context, refactorNewsItemModel, actionDelegateFactory, viewObjectFactory);
        NewsViewObjectBase.initVo(refactorNewsItemModel, viewObject);
        return viewObject;
    }

    public LeftImgRightTextViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        // An empty or null title hides the text view and also clears its text, so a reused holder
        // never shows a stale title.
        if (!TextUtils.isEmpty(title)) {
            viewHolder.mTitleTxt.setText(title);
            viewHolder.mTitleTxt.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTitleTxt.setText(null);
            viewHolder.mTitleTxt.setVisibility(View.GONE);
        }
        // A readTime above zero selects color4 and zero or less selects color2; ThemeUtils
        // resolves both against the title view's own context.
        viewHolder.mTitleTxt.setTextColor(readTime > 0 ? ThemeUtils.getColor(viewHolder.mTitleTxt.getContext(), AppResources.ColorRes.color4) : ThemeUtils.getColor(viewHolder.mTitleTxt.getContext(), AppResources.ColorRes.color2));

        // image
        if (!TextUtils.isEmpty(imgUrl)) {
            viewHolder.mIvPhoto.loadImage(imgUrl, new RequestOptions().centerCrop().placeholder(AppResources.DrawableRes.placeholder_w8_h5));
        } else {
            // When there is no URL, loadImage is still called with null instead of leaving the
            // view untouched, because the holder may come from another row.
            viewHolder.mIvPhoto.loadImage(null);
        }

        // part nums
        if (!TextUtils.isEmpty(watches) && !"0".equals(watches)) {
            viewHolder.mPartNums.setVisibility(View.VISIBLE);
            viewHolder.mPartNums.setText(watches);
        } else {
            viewHolder.mPartNums.setVisibility(View.GONE);
        }

        if (hasVideo) {
            viewHolder.llVideoPlay.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llVideoPlay.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so a click always raises vo_action_id_click for the
        // object bound last.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                raiseAction(AppResources.IdRes.vo_action_id_click);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_left_image;
    }


    /**
     * Looks up its four child views by id once, at construction. The layout returned by
     * getLayoutId must contain all four, or onBindViewHolder meets null views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private GlideImageView mIvPhoto;
        private ThemedTextView mTitleTxt;
        private ThemedTextView mPartNums;
        private View llVideoPlay;

        public ViewHolder(View itemView) {
            super(itemView);
            mIvPhoto = (GlideImageView) itemView.findViewById(AppResources.IdRes.iv_photo);
            mTitleTxt = (ThemedTextView) itemView.findViewById(AppResources.IdRes.title_txt);
            mPartNums = (ThemedTextView) itemView.findViewById(AppResources.IdRes.part_nums);
            llVideoPlay = itemView.findViewById(AppResources.IdRes.ll_video_play);
        }
    }
}
