/*
 * A title-only group header bound to the content subject layout, with no click handling. It also
 * acts as a container: addDataViewObject adds a child and counts it in coreViewCount. The class
 * has no removal methods, so the count only grows here. The title view is shown when title has
 * text and hidden otherwise.
 */
package com.bravero.module.info.news_list_ui.NewsGroup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;

import common.utils.list_components.ThemedViewObjectGroup;

/**
 * info 列表content文章分组标志
 */
public class NewsSubjectGroupViewObject extends ThemedViewObjectGroup<NewsSubjectGroupViewObject.GroupNewsViewVH> {
    /**
     * The number of children added through addDataViewObject. It is public, and this class only
     * ever increments it.
     */
    public int coreViewCount;
    public String title;

    public NewsSubjectGroupViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_info_news_subject_group;
    }

    @Override
    public void onBindViewHolder(GroupNewsViewVH viewHolder) {
        super.onBindViewHolder(viewHolder);
        // An empty or null title hides the view; the previous text is left in place while it is
        // hidden.
        if (!TextUtils.isEmpty(title)) {
            viewHolder.tv_gov_group_title.setText(title);
            viewHolder.tv_gov_group_title.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_gov_group_title.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the title view once, by the id tv_gov_group_title, when the holder is created.
     */
    public static class GroupNewsViewVH extends RecyclerView.ViewHolder {
        private TextView tv_gov_group_title;

        public GroupNewsViewVH(View itemView) {
            super(itemView);
            tv_gov_group_title = (TextView) itemView.findViewById(AppResources.IdRes.tv_gov_group_title);
        }
    }

    /**
     * Adds the child and raises coreViewCount by one per call. Children added through
     * addViewObject directly are not counted.
     */
    public void addDataViewObject(ViewObject viewObject) {
        addViewObject(viewObject);
        coreViewCount++;
    }
}
