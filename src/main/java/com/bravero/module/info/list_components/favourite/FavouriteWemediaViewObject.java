/*
 * Renders a favourite wemedia entry with its name, its icon and an overflow menu, without the
 * custom colours of FavouriteChannelViewObject. Tapping the card raises the click action id.
 * Tapping the operation area opens an OperatePopupWindow whose entry raises the operate_delete
 * action id. isLike picks the popup wording, and every field is package-private and read at bind
 * time, so each must be set before binding.
 */
package com.bravero.module.info.list_components.favourite;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.widget.OperatePopupWindow;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.widget.GlideControl.GlideImageView;

public class FavouriteWemediaViewObject extends ThemedViewObjectBase<FavouriteWemediaViewObject.ViewHolder> {

    String wemediaIcon;
    String wemediaName;
    /**
     * True labels the popup entry 取消喜欢 (cancel like); false labels it 取消不喜欢 (cancel dislike).
     */
    boolean isLike;

    public FavouriteWemediaViewObject(Context context,
                                      Object data,
                                      ActionDelegateFactory actionDelegateFactory,
                                      ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_favourite_wemedia;
    }

    @Override
    public int getSpanSize() {
        return 1;
    }

    @Override
    public int getSideMarginForMultiColumn() {
        return BTimeUtils.ResourceCompat.dpToPx(14);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvWemediaName;
        GlideImageView ivWemediaIcon;

        ViewStub vsWemediaOperateArea;
        View container;
        ImageView ivMenuOverflow;

        public ViewHolder(View itemView) {
            super(itemView);
            tvWemediaName = (TextView) itemView.findViewById(AppResources.IdRes.tv_wemedia_name);
            ivWemediaIcon = (GlideImageView) itemView.findViewById(AppResources.IdRes.iv_wemedia_icon);
            vsWemediaOperateArea = (ViewStub) itemView.findViewById(AppResources.IdRes.vs_wemedia_operation_area);

            // The stub gets the overflow layout and is inflated at once. A stub can be inflated
            // only once, so this happens in the holder constructor rather than in
            // onBindViewHolder.
            vsWemediaOperateArea.setLayoutResource(AppResources.LayoutRes.layout_operate_menu_overflow);
            container = vsWemediaOperateArea.inflate();
            ivMenuOverflow = (ImageView) container.findViewById(AppResources.IdRes.iv_menu_overflow);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        viewHolder.tvWemediaName.setText(wemediaName);
        viewHolder.ivWemediaIcon.setImageUrl(wemediaIcon);
        viewHolder.itemView.setOnClickListener(view -> onItemClick(this, view));
        // Both listeners are reset on each bind and capture this, so a recycled holder forwards
        // taps to the newly bound object.
        viewHolder.container.setOnClickListener(view -> onOperateClick(this, view));
    }

    static void onItemClick(FavouriteWemediaViewObject vo, View view) {
        vo.raiseAction(AppResources.IdRes.vo_action_id_click);
    }

    static void onOperateClick(FavouriteWemediaViewObject vo, View view) {
        // The popup is anchored to the tapped operation area. Its listener captures vo, so the
        // delete is raised on this object and not on whatever the holder shows later.
        OperatePopupWindow.Builder.getInstance().setText(vo.isLike ? "取消喜欢" : "取消不喜欢").setOnOperateClickListener(operateView -> onDeleteClick(vo, operateView)).show(view);
    }

    /**
     * The popup view passed in is not read; only the view object is used.
     */
    static void onDeleteClick(FavouriteWemediaViewObject vo, View view) {
        vo.raiseAction(AppResources.IdRes.vo_action_id_operate_delete);
    }
}
