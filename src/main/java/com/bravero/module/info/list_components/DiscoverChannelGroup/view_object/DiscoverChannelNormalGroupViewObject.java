/*
 * Shows a plain recommend group's title row, while ThemedViewObjectGroup holds the per-item rows
 * the builder adds after it. The title is shown with cname, or hidden when cname is null or empty.
 * Unlike the channel group, there is no type, so the title always keeps its layout's margins.
 */
package com.bravero.module.info.list_components.DiscoverChannelGroup.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.info.AppResources;

import common.utils.list_components.ThemedViewObjectGroup;

/**
 * 发现推荐普通频道 ViewObject
 */
public class DiscoverChannelNormalGroupViewObject extends ThemedViewObjectGroup<DiscoverChannelNormalGroupViewObject.DiscoverGroupViewVH> {

    /**
     * Set by buildNormalGroup from the model title; left null when the model is null or has no
     * items.
     */
    public String cname;

    public DiscoverChannelNormalGroupViewObject(Context context, Object extra, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extra, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.pro_rv_discover_channel_group_normal;
    }

    @Override
    public void onBindViewHolder(DiscoverGroupViewVH vh) {
        super.onBindViewHolder(vh);
        // Visibility is set in both branches because a reused holder may still carry the state
        // from its previous bind.
        if(!TextUtils.isEmpty(cname)){
            vh.title.setText(cname);
            vh.title.setVisibility(View.VISIBLE);
        }else{
            vh.title.setVisibility(View.GONE);
        }

    }

    /**
     * Looks up only the title view, once per holder, from the pro_rv_discover_channel_group_normal
     * layout.
     */
    public static class DiscoverGroupViewVH extends RecyclerView.ViewHolder {

        private TextView title;

        public DiscoverGroupViewVH(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(AppResources.IdRes.title_txt);
        }
    }
}
