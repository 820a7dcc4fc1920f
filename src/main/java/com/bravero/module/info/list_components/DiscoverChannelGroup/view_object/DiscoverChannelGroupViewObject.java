/*
 * Shows a discover group's title and, through ThemedViewObjectGroup, carries the child view
 * objects the builder adds. Binding hides the title when cname is empty. Type 1 gets its own title
 * margins; every other type gets back the layout params saved when the holder was created.
 * Restoring the saved params matters because holders are reused, so type 1 margins would otherwise
 * carry over to a later group bound to the same holder.
 */
package com.bravero.module.info.list_components.DiscoverChannelGroup.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravero.base_utilities.BTimeUtils.ResourceCompat;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.info.AppResources;

import common.utils.list_components.ThemedViewObjectGroup;

/**
 * 发现推荐频道 ViewObject
 */
public class DiscoverChannelGroupViewObject extends ThemedViewObjectGroup<DiscoverChannelGroupViewObject.DiscoverGroupViewVH> {

    /**
     * Title text; null or empty hides the title view when bound.
     */
    public String cname;
    /**
     * Only 1 changes binding (custom title margins); the builder sets 0 or 1 from the media model.
     */
    public int type;
    public DiscoverChannelGroupViewObject(Context context, Object extra, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extra, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.pro_rv_discover_channel_group;
    }

    @Override
    public void onBindViewHolder(DiscoverGroupViewVH vh) {
        super.onBindViewHolder(vh);
        if(!TextUtils.isEmpty(cname)){
            vh.title.setText(cname);
            vh.title.setVisibility(View.VISIBLE);
            if(type == 1){
                // The new params start from the current width and height, then take margins of
                // 16dp on the left, top and right and 12dp on the bottom.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(vh.title.getLayoutParams());
                layoutParams.setMargins(ResourceCompat.dp2px(16), ResourceCompat.dp2px(16), ResourceCompat.dp2px(16),ResourceCompat.dp2px(12));
                vh.title.setLayoutParams(layoutParams);
            }else{
                // Reapplies the params object saved at construction, undoing any type 1 margins
                // left by an earlier bind of this holder.
                vh.title.setLayoutParams(vh.defaultTitleParams);
            }
        }else{
            vh.title.setVisibility(View.GONE);
        }
    }

    public static class DiscoverGroupViewVH extends RecyclerView.ViewHolder {

        private TextView title;
        /**
         * Captured once in the constructor, before any bind can replace the title's params, so it
         * always holds the layout's own params.
         */
        private ViewGroup.LayoutParams defaultTitleParams;

        public DiscoverGroupViewVH(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(AppResources.IdRes.title_txt);
            defaultTitleParams = title.getLayoutParams();
        }
    }
}
