/*
 * Header for the group of disliked favourites, able to collapse its children. The expand flag
 * starts from the value stored in AppConfigStore. Each tap on the header flips the flag, refreshes
 * the group, persists the new value and updates the label. While collapsed, getViewObjectCount
 * reports 1; while expanded it reports the base class count.
 */
package com.bravero.module.info.list_components.favourite;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.info.AppResources;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.cache.AppConfigStore;
import common.utils.list_components.ThemedViewObjectGroup;

public class FavouriteDislikeViewObjectGroup extends ThemedViewObjectGroup<FavouriteDislikeViewObjectGroup.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvGroupDislike;

        public ViewHolder(View itemView) {
            super(itemView);
            tvGroupDislike = (TextView) itemView.findViewById(AppResources.IdRes.tv_group_dislike);
        }
    }

    /**
     * Read once when the object is built. Later changes come only from onDislikeToggle, which
     * writes each new value back so the next group built starts in the same state.
     */
    private boolean expand = AppConfigStore.isFavouriteChannelExpand();

    public FavouriteDislikeViewObjectGroup(Context context,
                                           Object data,
                                           ActionDelegateFactory actionDelegateFactory,
                                           ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.layout_favourite_group_dislike;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        // expand true shows 隐藏不喜欢的 (hide disliked); false shows 显示不喜欢的 (show disliked).
        viewHolder.tvGroupDislike.setText(expand ? "隐藏不喜欢的" : "显示不喜欢的");
        viewHolder.itemView.setOnClickListener(view -> onDislikeToggle(this, viewHolder, view));
    }

    /**
     * The flag is flipped first, so notifyChanged and the stored setting both see the new value.
     * The label is also set directly on the holder captured at bind time. Events are chosen after
     * the flip: a group that is now expanded logs love_hidedislike_click, matching its new label.
     */
    static void onDislikeToggle(FavouriteDislikeViewObjectGroup vo, ViewHolder viewHolder, View view) {
        vo.expand = !vo.expand;
        vo.notifyChanged();
        AppConfigStore.setFavouriteChannelExpand(vo.expand);
        viewHolder.tvGroupDislike.setText(vo.expand ? "隐藏不喜欢的" : "显示不喜欢的");
        if (vo.expand) {
            QHStatAgent.onEvent(vo.getContext(), "love_hidedislike_click");
        } else {
            QHStatAgent.onEvent(vo.getContext(), "love_showdislike_click");
        }
    }

    @Override
    public int getViewObjectCount() {
        // Example: if the base class counts 6 and expand is false, the answer is 1; after one tap
        // it is 6.
        return expand ? super.getViewObjectCount() : 1;
    }

}
