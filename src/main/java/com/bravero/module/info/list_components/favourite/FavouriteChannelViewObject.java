/*
 * Renders a favourite channel with its name drawn in the model's own text and background colours,
 * its icon, and an overflow menu button. A tap on the card raises the click action id. A tap in
 * the overflow area opens an OperatePopupWindow whose single entry raises the operate_delete
 * action id. The fields are package-private and read at bind time, so they must all be set before
 * the object is bound.
 */
package com.bravero.module.info.list_components.favourite;

import android.content.Context;
import android.graphics.Color;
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

public class FavouriteChannelViewObject extends ThemedViewObjectBase<FavouriteChannelViewObject.ViewHolder> {

    String channelIcon;
    String channelName;
    /**
     * Chooses the popup wording. True gives 取消喜欢 (cancel like); false gives 取消不喜欢 (cancel
     * dislike).
     */
    boolean isLike;
    String bgColor;
    String strColor;

    public FavouriteChannelViewObject(Context context,
                                      Object data,
                                      ActionDelegateFactory actionDelegateFactory,
                                      ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_favourite_channel;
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

        TextView tvChannelName;
        GlideImageView ivChannelIcon;

        ViewStub vsOperationArea;
        View container;

        ImageView ivMenuOverflow;

        public ViewHolder(View itemView) {
            super(itemView);
            tvChannelName = (TextView) itemView.findViewById(AppResources.IdRes.tv_channel_name);
            ivChannelIcon = (GlideImageView) itemView.findViewById(AppResources.IdRes.iv_channel_icon);

            // The stub is inflated in the holder constructor because a ViewStub can be inflated
            // only once and is then replaced by its content. Keeping the returned container lets
            // every later bind attach the overflow listener to it.
            vsOperationArea = (ViewStub) itemView.findViewById(AppResources.IdRes.vs_channel_operation_area);
            vsOperationArea.setLayoutResource(AppResources.LayoutRes.layout_operate_menu_overflow);
            container = vsOperationArea.inflate();
            ivMenuOverflow = (ImageView) container.findViewById(AppResources.IdRes.iv_menu_overflow);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        viewHolder.tvChannelName.setText(channelName);
        // Color.parseColor throws for a string it does not recognise and fails on null, so
        // strColor and bgColor must hold values such as "#RRGGBB" or "#AARRGGBB".
        viewHolder.tvChannelName.setTextColor(Color.parseColor(strColor));
        viewHolder.tvChannelName.setBackgroundColor(Color.parseColor(bgColor));
        viewHolder.ivChannelIcon.setImageUrl(channelIcon);
        viewHolder.itemView.setOnClickListener(view -> onItemClick(this, view));
        // The listener sits on the whole inflated container, not only on ivMenuOverflow, so a tap
        // anywhere in the operation area opens the popup.
        viewHolder.container.setOnClickListener(view -> onOperateClick(this, view));
    }

    static void onItemClick(FavouriteChannelViewObject vo, View view) {
        vo.raiseAction(AppResources.IdRes.vo_action_id_click);
    }

    static void onOperateClick(FavouriteChannelViewObject vo, View view) {
        // The popup is anchored to the tapped view. Its listener captures vo, so the delete action
        // is raised on the object that opened the popup.
        OperatePopupWindow.Builder.getInstance().setText(vo.isLike ? "取消喜欢" : "取消不喜欢").setOnOperateClickListener(operateView -> onDeleteClick(vo, operateView)).show(view);
    }

    static void onDeleteClick(FavouriteChannelViewObject vo, View view) {
        vo.raiseAction(AppResources.IdRes.vo_action_id_operate_delete);
    }
}
