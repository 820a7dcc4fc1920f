/*
 * Shows one cell in the column-selection grid: an icon, a name and a corner badge. Tapping the
 * cell opens the item's URL. The constructor reads the title, open URL and first cover from the
 * model. The parent group calls setIsCircle before binding, and that value chooses between a
 * bordered icon and a rounded-corner icon. Each bind logs a view event and sets a click handler
 * that logs a click event, both using the model's s_log. The badge is positioned using
 * horizontal_num, which the parent group copies into each item model.
 */
package com.bravero.module.info.news_list_ui.BTVColumnSelectionView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravero.base_utilities.BTimeUtils.ResourceCompat;
import com.bravero.base_utilities.DensityUtils;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.router.UrlOpener;
import com.bravero.module.info.AppResources;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.GifUrlUtils;
import common.utils.utils.logbackup.ActionLogger;
import common.utils.widget.GlideControl.GlideImageView;
import common.utils.widget.transform.BorderTransformation;
import common.utils.widget.transform.RoundedCornerTransformation;

import java.util.List;

public class BTVColumnSelectionItemViewObject extends ThemedViewObjectBase<BTVColumnSelectionItemViewObject.ViewHolder> {
    public String title;
    public String coverImgUrl;
    public String openUrl;
    /**
     * Kept so the bind can read the corner mark, s_log and horizontal_num. It stays null when the
     * data is not a RefactorNewsItemModel.
     */
    RefactorNewsItemModel model;
    /**
     * A value of 1 selects the bordered style with a placeholder. Any other value, including the
     * default 0, selects rounded corners.
     */
    private int isCircle;

    public BTVColumnSelectionItemViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
        if (data instanceof RefactorNewsItemModel) {
            model = ((RefactorNewsItemModel) data);
            RefactorNewsItemModel model = (RefactorNewsItemModel) data;
            if (model.getData() != null) {
                this.title = model.getData().getTitle();
                this.openUrl = model.getOpen_url();
                List<String> covers = model.getData().getCovers();
                if (covers != null && covers.size() > 0) {
                    // Only the first cover is used. If there are no covers, coverImgUrl stays
                    // null.
                    this.coverImgUrl = covers.get(0);
                }
            }
        }
    }

    public void setIsCircle(int isCircle) {
        this.isCircle = isCircle;
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_btv_column;
    }

    @Override
    public int getSpanSize() {
        // Each cell takes exactly one span of the grid.
        return 1;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        super.onBindViewHolder(holder);
        holder.tv_title.setText(title);

        // The URL is first passed through GifUrlUtils.adaptGifUrl. If isCircle is 1, the icon gets
        // the author placeholder and a 1dp border in 0xffeeeeee. Otherwise it gets 4dp rounded
        // corners with no placeholder.
        Glide.with(getContext()).load(GifUrlUtils.adaptGifUrl(coverImgUrl)).transition(DrawableTransitionOptions.withCrossFade())
                .apply(isCircle == 1 ?
                        new RequestOptions()
                                .placeholder(AppResources.DrawableRes.normal_news_author_img_bg)
                                .transform(new BorderTransformation(0xffeeeeee, DensityUtils.dpToPx(1.0F)))
                        :
                        new RequestOptions().transform(new RoundedCornerTransformation(ResourceCompat.dpToPx(4.0F))))
                .into(holder.btv_icon);
        // The badge image comes from the data's corner_mark and also goes through adaptGifUrl.
        if (model.getData() != null) {
            //角标
            Glide.with(getContext())
                    .load(GifUrlUtils.adaptGifUrl(model.getData().getCorner_mark()))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(new RequestOptions().dontAnimate())
                    .into(holder.iv_tag);
        }

        // The listener is set again on every bind, so a reused holder opens this item's openUrl
        // and not the previous one's.
        holder.itemView.setOnClickListener(view -> {

            UrlOpener.open(getContext(), openUrl);
            if (model != null) {
                ActionLogger.logActionWithSlog("@click", model.getS_log());
            }

        });
        // "@view" is logged on every bind. An item that scrolls back into view is therefore logged
        // again.
        if (model != null) {
            ActionLogger.logActionWithSlog("@view", model.getS_log());
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.iv_tag.getLayoutParams();


        //角标左边距为半列宽
        layoutParams.setMargins(ResourceCompat.getScreenWidth() / model.getHorizontal_num() / 2, 0, 0, 0);

    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        ImageView btv_icon;
        GlideImageView iv_tag;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(AppResources.IdRes.tv_name);
            btv_icon = itemView.findViewById(AppResources.IdRes.iv_icon);
            iv_tag = itemView.findViewById(AppResources.IdRes.iv_tag);

        }
    }
}
