/*
 * Renders a wemedia entry as a grid card with its name, its icon and a heart-style follow
 * indicator. It reuses layout_favourite_wemedia but fills the operation stub with the heart layout
 * instead of the overflow menu. The holder inflates that stub once and keeps its iv_is_like image.
 * Binding picks the image from isFollow. A tap on the heart raises the like action id, and a tap
 * elsewhere on the card raises the click action id.
 */
package com.bravero.module.info.list_components.favourite;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.hitlog.util.VideoDetailHelper;
import com.bravero.module.info.AppResources;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.widget.GlideControl.GlideImageView;

public class WemediaCardViewObject extends ThemedViewObjectBase<WemediaCardViewObject.ViewHolder> {

    String wemediaIcon;
    String wemediaName;
    /**
     * 1 shows ic_attention_user_ok and 2 shows ic_attention_user. Any other value changes neither
     * the heart's visibility nor its image.
     */
    int isFollow;

    public WemediaCardViewObject(Context context,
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
        return VideoDetailHelper.MaterialListLoader.dpToPx(14);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvWemediaName;
        GlideImageView ivWemediaIcon;

        ViewStub vsWemediaOperateArea;
        ImageView ivIsLike;

        public ViewHolder(View itemView) {
            super(itemView);
            tvWemediaName = (TextView) itemView.findViewById(AppResources.IdRes.tv_wemedia_name);
            ivWemediaIcon = (GlideImageView) itemView.findViewById(AppResources.IdRes.iv_wemedia_icon);
            vsWemediaOperateArea = (ViewStub) itemView.findViewById(AppResources.IdRes.vs_wemedia_operation_area);

            // The stub is inflated here, once, so ivIsLike points into the inflated content. The
            // container itself is not kept because only the image takes taps.
            vsWemediaOperateArea.setLayoutResource(AppResources.LayoutRes.layout_operate_heart);
            View container = vsWemediaOperateArea.inflate();
            ivIsLike = (ImageView) container.findViewById(AppResources.IdRes.iv_is_like);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        viewHolder.tvWemediaName.setText(wemediaName);
        viewHolder.ivWemediaIcon.setImageUrl(wemediaIcon);
        // Both cases set VISIBLE explicitly, so the heart appears for 1 or 2 even on a recycled
        // holder where it was hidden.
        switch (isFollow) {
            case 1:
                viewHolder.ivIsLike.setVisibility(View.VISIBLE);
                viewHolder.ivIsLike.setImageResource(AppResources.DrawableRes.ic_attention_user_ok);
                break;
            case 2:
                viewHolder.ivIsLike.setVisibility(View.VISIBLE);
                viewHolder.ivIsLike.setImageResource(AppResources.DrawableRes.ic_attention_user);
                break;
        }
        viewHolder.itemView.setOnClickListener(view -> onItemClick(this, view));
        // The heart handles its own taps, so tapping it raises only the like id and not the card's
        // click id.
        viewHolder.ivIsLike.setOnClickListener(view -> onLikeClick(this, view));
    }

    static void onItemClick(WemediaCardViewObject vo, View view) {
        vo.raiseAction(AppResources.IdRes.vo_action_id_click);
    }

    static void onLikeClick(WemediaCardViewObject vo, View view) {
        vo.raiseAction(AppResources.IdRes.vo_action_id_like);
    }
}
