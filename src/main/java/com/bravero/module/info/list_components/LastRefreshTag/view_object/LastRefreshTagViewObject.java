/*
 * Defines a single list row that shows a last-refresh marker. When the row is tapped, it records
 * an analytics event and then passes a click action up through the view-object action mechanism.
 */
package com.bravero.module.info.list_components.LastRefreshTag.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.bravero.resources.AppResources;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.qihoo.sdk.report.QHStatAgent;

import common.utils.list_components.ThemedViewObjectBase;

public class LastRefreshTagViewObject extends ThemedViewObjectBase<RecyclerView.ViewHolder> {
    public LastRefreshTagViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.AppLayoutResources.rv_last_refresh_tag;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);

        // Each bind replaces the listener, so a recycled holder reports for the object now bound
        // to it. The event is logged before the action is raised.
        viewHolder.itemView.setOnClickListener((v) -> {
            QHStatAgent.onEvent(viewHolder.itemView.getContext(), "news_lastread");
            raiseAction(AppResources.AppIdResources.vo_action_id_click);
        });
    }


}
