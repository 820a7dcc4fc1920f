/*
 * Renders one list item as up to four image slots. Each slot shows the first cover of one nested
 * news item and opens that item's open_url when tapped. The constructor takes the nested news list
 * from the model's data once and keeps it in list. onBindViewHolder maps list positions 0 to 3
 * onto slots 1 to 4. Any slot without a usable entry is reset through clearSlot. getUrlFromModel
 * supplies each slot's image URL.
 */
package com.bravero.module.info.news_list_ui.ImgCombinationView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.router.UrlOpener;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.news_list_ui.HomeViewObjectBase;
import com.bumptech.glide.request.RequestOptions;

import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.ActivityUtil;
import common.utils.utils.GifUrlUtils;
import common.utils.widget.GlideControl.GlideImageView;

import java.util.List;

public class ImgCombinationViewObject extends HomeViewObjectBase<ImgCombinationViewObject.ViewHolder> {

    /**
     * Set only in the constructor. It stays null when the model is not a RefactorNewsItemModel or
     * lacks data or news. Entries past index 3 are never shown.
     */
    private List<RefactorNewsItemModel> list;

    public static ViewObject createViewObject(RefactorNewsItemModel model,
                                              Context context,
                                              ActionDelegateFactory actionDelegateFactory,
                                              ViewObjectFactory viewObjectFactory){
        return new ImgCombinationViewObject(context, model, actionDelegateFactory, viewObjectFactory);
    }

    private ImgCombinationViewObject(Context context, Object model,
                                     ActionDelegateFactory actionDelegateFactory,
                                     ViewObjectFactory viewObjectFactory) {
        super(context, model, actionDelegateFactory, viewObjectFactory);
        // A model of any other type is still passed to super, but list stays null, so binding
        // leaves every slot untouched.
        if (!(model instanceof RefactorNewsItemModel)) {
            return;
        }
        RefactorNewsItemModel newsModel = (RefactorNewsItemModel) model;
        if(newsModel.getData() != null && newsModel.getData().getNews() != null){
            list = newsModel.getData().getNews();
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder) {
        // When ActivityUtil.isEmpty reports the list empty, no slot is loaded or cleared.
        if(!ActivityUtil.isEmpty(list)){
            // A null entry or missing position clears its slot's image and listener.
            if(list.get(0) != null){
                // Each URL passes through GifUrlUtils.adaptGifUrl before loading. Glide's
                // dontAnimate turns off the transition animation for the load.
                viewHolder.mImg1.load(GifUrlUtils.adaptGifUrl(getUrlFromModel(list.get(0))), new RequestOptions().dontAnimate());
                viewHolder.mImg1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entry is read from list when the click happens, not captured at bind
                        // time. This is consistent because list is only assigned in the
                        // constructor.
                        UrlOpener.open(viewHolder.mImg1.getContext(),list.get(0).getOpen_url());
                    }
                });
            } else {
                clearSlot(viewHolder.mImg1);
            }
            // The size check guards the get against IndexOutOfBoundsException. For example, a
            // two-entry list fills slots 1 and 2 and clears slots 3 and 4.
            if(list.size() > 1 && list.get(1) != null){
                viewHolder.mImg2.load(GifUrlUtils.adaptGifUrl(getUrlFromModel(list.get(1))), new RequestOptions().dontAnimate());
                viewHolder.mImg2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlOpener.open(viewHolder.mImg2.getContext(),list.get(1).getOpen_url());
                    }
                });
            } else {
                clearSlot(viewHolder.mImg2);
            }
            // The third and fourth slots follow the same pattern as the first two, each checking
            // that its index exists and that the entry is non-null.
            if(list.size() > 2 && list.get(2) != null){
                viewHolder.mImg3.load(GifUrlUtils.adaptGifUrl(getUrlFromModel(list.get(2))), new RequestOptions().dontAnimate());
                viewHolder.mImg3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlOpener.open(viewHolder.mImg3.getContext(),list.get(2).getOpen_url());
                    }
                });
            } else {
                clearSlot(viewHolder.mImg3);
            }
            if(list.size() > 3 && list.get(3) != null){
                viewHolder.mImg4.load(GifUrlUtils.adaptGifUrl(getUrlFromModel(list.get(3))), new RequestOptions().dontAnimate());
                viewHolder.mImg4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlOpener.open(viewHolder.mImg4.getContext(),list.get(3).getOpen_url());
                    }
                });
            } else {
                clearSlot(viewHolder.mImg4);
            }
        }
    }
    // Clears the slot's image and click listener left over from a previous binding
    private void clearSlot(GlideImageView img){
        // getUrlFromModel returns null for a null model, so adaptGifUrl receives null here and the
        // load gets whatever it returns. Removing the listener keeps a reused slot from opening a
        // stale item.
        img.load(GifUrlUtils.adaptGifUrl(getUrlFromModel(null)), new RequestOptions().dontAnimate());
        img.setOnClickListener(null);
    }
    // First cover image of the item, or null if it has none
    private String getUrlFromModel(RefactorNewsItemModel model){
        // The URL also stays null when the model has no data or an empty cover list. Only the
        // first cover is used, even when more are present.
        String url = null;
        if(model != null &&model.getData() != null && !ActivityUtil.isEmpty(model.getData().getCovers())){
            url = model.getData().getCovers().get(0);
        }
        return url;
    }
    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_img_combination_new;
    }

    /**
     * The slot order iv_img_1 to iv_img_4 matches list indices 0 to 3. All four ids must resolve
     * to GlideImageView views in the layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private GlideImageView mImg1;
        private GlideImageView mImg2;
        private GlideImageView mImg3;
        private GlideImageView mImg4;

        public ViewHolder(View itemView) {
            super(itemView);
            mImg1 = (GlideImageView) itemView.findViewById(AppResources.IdRes.iv_img_1);
            mImg2 = (GlideImageView) itemView.findViewById(AppResources.IdRes.iv_img_2);
            mImg3 = (GlideImageView) itemView.findViewById(AppResources.IdRes.iv_img_3);
            mImg4 = (GlideImageView) itemView.findViewById(AppResources.IdRes.iv_img_4);
        }
    }

}
