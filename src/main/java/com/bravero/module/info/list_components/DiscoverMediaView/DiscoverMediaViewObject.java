/*
 * Binds one media account entry inside a paging strip: avatar, nickname and an optional follow
 * icon. The factory fills the public fields from a DiscoverMediaData before binding. Taps are not
 * handled here; they are passed up as action ids via raiseAction. A tap on the item raises
 * vo_action_id_click, and a tap on the follow icon raises vo_action_id_like.
 */
package com.bravero.module.info.list_components.DiscoverMediaView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.info.AppResources;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.widget.GlideControl.GlideImageView;

/**
 * 媒体流推荐通用组件
 */
public class DiscoverMediaViewObject extends ThemedViewObjectBase<DiscoverMediaViewObject.Holder> {

    /**
     * Follow state: 1 shows ic_attention_user_ok, 2 shows ic_attention_user, and any other value
     * hides the icon.
     */
    public int isFollow;
    public String headImg;
    public String nickName;
    /**
     * An empty or null id makes the whole item invisible while it still takes up its place in the
     * strip.
     */
    public String id;


    public DiscoverMediaViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_viewpager_discover_wemedia;
    }

    @Override
    public void onBindViewHolder(Holder vh) {
        super.onBindViewHolder(vh);

        // Each case sets visibility explicitly, so a recycled holder never keeps the icon state of
        // an earlier item.
        switch (isFollow) {
            case 1:
                vh.ivIsLike.setVisibility(View.VISIBLE);
                vh.ivIsLike.setImageResource(AppResources.DrawableRes.ic_attention_user_ok);
                break;
            case 2:
                vh.ivIsLike.setVisibility(View.VISIBLE);
                vh.ivIsLike.setImageResource(AppResources.DrawableRes.ic_attention_user);
                break;
            default:
                vh.ivIsLike.setVisibility(View.GONE);
                break;
        }

        vh.ivChannelIcon.loadImage(headImg);
        vh.tvChannelName.setText(nickName);
        // INVISIBLE rather than GONE keeps the slot's space, so the other items in the strip stay
        // in their positions.
        if(TextUtils.isEmpty(id)){
            vh.itemView.setVisibility(View.INVISIBLE);
        } else {
            vh.itemView.setVisibility(View.VISIBLE);
        }
        // Listeners are set again on every bind, replacing the previous ones, so the raised action
        // comes from the view object currently bound.
        vh.itemView.setOnClickListener(view -> {
            raiseAction(AppResources.IdRes.vo_action_id_click);
        });
        vh.ivIsLike.setOnClickListener(view -> {
            raiseAction(AppResources.IdRes.vo_action_id_like);
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView tvChannelName;
        public GlideImageView ivChannelIcon;
        public ViewStub vsOperationArea;
        public ImageView ivIsLike;

        public Holder(View itemView) {
            super(itemView);
            tvChannelName = (TextView) itemView.findViewById(AppResources.IdRes.tv_wemedia_name);
            ivChannelIcon = (GlideImageView) itemView.findViewById(AppResources.IdRes.iv_wemedia_icon);
            vsOperationArea = (ViewStub) itemView.findViewById(AppResources.IdRes.vs_wemedia_operation_area);
            // The ViewStub is inflated once here, in the holder constructor. Inflating it in
            // onBindViewHolder would fail on the second bind, because an inflated stub has left
            // the view hierarchy.
            ivIsLike = (ImageView) vsOperationArea.inflate().findViewById(AppResources.IdRes.iv_is_like);
        }
    }
}
