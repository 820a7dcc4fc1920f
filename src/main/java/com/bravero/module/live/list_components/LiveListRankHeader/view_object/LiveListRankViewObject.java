package com.bravero.module.live.list_components.LiveListRankHeader.view_object;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.module.live.LiveResources;
import com.bravero.router.UrlOpener;

import common.utils.list_components.ThemedViewObjectBase;
import common.utils.model.RefactorNewsItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The host rank header of the live list: the ranked hosts in order, each opening its media space.
 */
public class LiveListRankViewObject extends ThemedViewObjectBase<LiveListRankViewObject.Holder> {
    private final List<RefactorNewsItemModel> list = new ArrayList<>();

    public LiveListRankViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
    }

    public void setList(List<RefactorNewsItemModel> items) {
        list.clear();
        if (items != null) {
            list.addAll(items);
        }
    }

    @Override
    public int getLayoutId() {
        return LiveResources.layout.live_list_rank_header;
    }

    @Override
    public void onBindViewHolder(Holder holder) {
        super.onBindViewHolder(holder);
        holder.hosts.removeAllViews();
        for (final RefactorNewsItemModel host : list) {
            TextView name = new TextView(getContext());
            name.setText(host.getData() != null ? host.getData().getTitle() : "");
            name.setOnClickListener(v -> UrlOpener.open(getContext(), host.getOpen_url()));
            holder.hosts.addView(name);
        }
    }

    public static class Holder extends RecyclerView.ViewHolder {
        LinearLayout hosts;

        public Holder(View itemView) {
            super(itemView);
            hosts = (LinearLayout) itemView.findViewById(LiveResources.id.layout_rank_hosts);
        }
    }
}
