/*
 * A themed list group that shows a header row with an optional look-more link above child view
 * objects built from an ItemGroup. createViewObject parses the group key as JSON for the header
 * fields and builds one child per item. onBindViewHolder writes the header fields into the holder.
 * coreViewCount counts only children added through addDataViewObject.
 */
package com.bravero.module.info.datasource;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.router.UrlOpener;
import com.bravero.info_stream_architecture.group.ItemGroup;
import com.bravero.module.info.AppResources;

import common.utils.list_components.ThemedViewObjectGroup;
import common.utils.model.RefactorNewsItemModel;

import java.io.Serializable;

public class DateViewObjectGroup extends ThemedViewObjectGroup<DateViewObjectGroup.ViewHolder> {

    private Context context;

    //数据部分
    public String groupTitle;
    /**
     * Label of the look-more link. When it is null or empty, the link is hidden and the row has no
     * click handler.
     */
    public String grouplookMore;
    /**
     * Only its uid, uname and cid query parameters are used, and only when grouplookMore is
     * non-empty.
     */
    public String groupOpenUrl;
    /**
     * Cast to Serializable at bind time, so it must be Serializable or null.
     */
    public Object tab;
    public int coreViewCount;

    public  DateViewObjectGroup(Context context, Object data, ActionDelegateFactory actionFactory, ViewObjectFactory viewObjectFactory)  {
        super(context, data, actionFactory, viewObjectFactory);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_gov_group;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        super.onBindViewHolder(holder);
        holder.tvGroupTitle.setText(groupTitle);
        holder.tvGroupLookMore.setText(grouplookMore);
        if(!TextUtils.isEmpty(grouplookMore)){
            holder.tvGroupLookMore.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse(groupOpenUrl);
            Bundle bundle = new Bundle();
            bundle.putString("uid", uri.getQueryParameter("uid"));
            bundle.putString("uname", uri.getQueryParameter("uname"));
            bundle.putString("cid", uri.getQueryParameter("cid"));
            bundle.putSerializable("tab", (Serializable) tab);
            // The bundle is built on each bind and captured by the listener, so changes to these
            // fields take effect only at the next bind.
            holder.itemView.setOnClickListener(v -> {
                UrlOpener.open(context, "info", "government_look_more", bundle);
            });
        } else {
            holder.tvGroupLookMore.setVisibility(View.GONE);
            // Holders are recycled, so without this a row that once had a link would keep opening
            // it.
            holder.itemView.setOnClickListener(null);
        }
    }

    public void addDataViewObject(ViewObject viewObject) {
        addViewObject(viewObject);
        coreViewCount ++;
    }

    public void removeDataViewObject(ViewObject viewObject) {
        removeViewObject(viewObject);
        coreViewCount--;
        // Once the counted children reach zero, removeAll also drops the header. For example,
        // three items give a count of 3, and the third removal empties the group.
        if (coreViewCount == 0) {
            this.removeAll();
        }
    }

    public static ViewObject createViewObject(ItemGroup model, Context context, ActionDelegateFactory actionFactory, ViewObjectFactory viewObjectFactory) {
        DateViewObjectGroup viewObjectGroup = new DateViewObjectGroup(context, model, actionFactory, viewObjectFactory);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // The ItemGroup key carries the header as JSON, which Gson maps onto a
        // RefactorNewsItemModel.
        RefactorNewsItemModel newsItemModel = gson.fromJson(model.getKey(), RefactorNewsItemModel.class);
        viewObjectGroup.groupTitle = newsItemModel.getGroupTitle();
        // Header fields are set only when a title exists; with no title the group holds only item
        // children.
        if(!TextUtils.isEmpty(viewObjectGroup.groupTitle)){
            if (newsItemModel.getMore() != null){
                viewObjectGroup.grouplookMore = newsItemModel.getMore().getName();
                viewObjectGroup.groupOpenUrl  = newsItemModel.getMore().getOpen_url();
                viewObjectGroup.tab = newsItemModel.getMore().getTab();
            }
            // The group adds itself before any item, so the header row precedes them.
            viewObjectGroup.addViewObject(viewObjectGroup);
        }
        for (Object object: model.getItems()) {
            ViewObject viewObject = viewObjectFactory.create(object, context, actionFactory);
            viewObjectGroup.addDataViewObject(viewObject);
        }
        return viewObjectGroup;
    }

    //ViewHolder部分
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvGroupTitle;
        private TextView tvGroupLookMore;

        public ViewHolder(View itemView) {
            super(itemView);
            tvGroupTitle = (TextView) itemView.findViewById(AppResources.IdRes.tv_gov_group_title);
            tvGroupLookMore = (TextView) itemView.findViewById(AppResources.IdRes.tv_look_more);
        }
    }
}
