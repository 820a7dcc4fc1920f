/*
 * Shows one tappable "see more" row at the end of a list group. Binding puts the title on the
 * single text view, or a fixed fallback text when the title is absent. A tap raises the click
 * action, which leaves the response to the action handling that the base class reaches.
 */
package com.bravero.module.info.news_list_ui.GroupMoreLineView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.module.info.AppResources;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;

import common.utils.list_components.ThemedViewObjectBase;

/**
 * 最后显示的 查看更多
 */

public class GroupMoreLineViewObject extends ThemedViewObjectBase<GroupMoreLineViewObject.GroupMoreViewVH> {


    /**
     * Set by the caller before binding. Null and the empty string both fall through to the
     * fallback text.
     */
    public String title;

    public GroupMoreLineViewObject(Context c, Object model, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(c, model, actionDelegateFactory, viewObjectFactory);
    }


    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.pro_rv_pic_group_news_more;
    }

    @Override
    public void onBindViewHolder(GroupMoreViewVH viewHolder) {
        super.onBindViewHolder(viewHolder);
        // The text is set on every bind, in both branches, so a recycled holder never keeps the
        // title of a row it showed before.
        if (!TextUtils.isEmpty(title))
            viewHolder.tvMoreTip.setText(title);
        else
            viewHolder.tvMoreTip.setText("查看更多");
        // A new listener replaces the old one on each bind, so a recycled holder raises the action
        // for its current view object.
        viewHolder.itemView.setOnClickListener((v) -> {
            raiseAction(AppResources.IdRes.vo_action_id_click);
        });
    }



    public static class GroupMoreViewVH extends RecyclerView.ViewHolder {

        private TextView tvMoreTip;

        public GroupMoreViewVH(View itemView) {
            super(itemView);
            tvMoreTip = (TextView) itemView.findViewById(AppResources.IdRes.tv_more_tip);
        }
    }

}
