/*
 * Renders one followable channel as a card that fills a single grid cell. createViewObject copies
 * the name, icon and follow flag out of a ChannelModel into fields, and onBindViewHolder pushes
 * them into the holder's views. Taps on the card and taps on its heart icon are raised as two
 * different actions. The heart icon exists only after the holder's constructor inflates its view
 * stub, so binding relies on that constructor having run.
 */
package com.bravero.module.info.list_components.MatrixView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.model.ChannelModel;
import com.bravero.util.screen.ScreenUtils;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.widget.GlideControl.GlideImageView;

public class MatrixCardViewObject
        extends ThemedViewObjectBase<MatrixCardViewObject.ViewHolder> {

    private String wemediaName;
    private String wemediaIcon;
    /**
     * Follow flag copied from the model; onBindViewHolder gives an icon drawable only for the
     * values 1 and 2.
     */
    private int isFollow;

    /**
     * Private, so instances come only from createViewObject, which fills the three display fields.
     */
    private MatrixCardViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory,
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
        // The margin is given in dp and converted to pixels for the current screen density.
        return ScreenUtils.Density.dpToPx(14.0F);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        viewHolder.tvWemediaName.setText(wemediaName);
        viewHolder.ivWemediaIcon.loadImage(wemediaIcon);

        // A flag of 1 or 2 shows the icon with one of two drawables. Any other value clears the
        // icon's image.
        switch (isFollow) {
            case 1:
                viewHolder.ivIsLike.setVisibility(View.VISIBLE);
                viewHolder.ivIsLike.setImageResource(AppResources.DrawableRes.ic_attention_user_ok);
                break;
            case 2:
                viewHolder.ivIsLike.setVisibility(View.VISIBLE);
                viewHolder.ivIsLike.setImageResource(AppResources.DrawableRes.ic_attention_user);
                break;
            default:
                viewHolder.ivIsLike.setImageDrawable(null);
                break;
        }

        // The card and the heart have separate listeners, so a tap on the heart raises the like
        // action instead of the card's click action.
        viewHolder.itemView.setOnClickListener(v -> {
            raiseAction(AppResources.IdRes.vo_action_id_click);
        });
        viewHolder.ivIsLike.setOnClickListener(v -> {
            raiseAction(AppResources.IdRes.vo_action_id_like);
        });
    }

    public static ViewObject createViewObject(ChannelModel model, Context context, ActionDelegateFactory actionDelegateFactory,
                                              ViewObjectFactory viewObjectFactory) {
        MatrixCardViewObject viewObject = new MatrixCardViewObject(context, model,
                actionDelegateFactory, viewObjectFactory);
        viewObject.wemediaName = model.getCname();
        viewObject.wemediaIcon = model.getIcon();
        viewObject.isFollow = model.getIsfollow();
        return viewObject;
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

            // The stub's layout is set and the stub is inflated once per holder, here in the
            // constructor. A ViewStub can be inflated only once, so this step must not run again
            // for the same item view.
            vsWemediaOperateArea.setLayoutResource(AppResources.LayoutRes.layout_operate_heart);
            View v = vsWemediaOperateArea.inflate();
            ivIsLike = (ImageView) v.findViewById(AppResources.IdRes.iv_is_like);
        }
    }
}
