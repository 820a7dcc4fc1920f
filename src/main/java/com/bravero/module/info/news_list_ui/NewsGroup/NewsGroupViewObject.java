/*
 * A group header for a section of news items, and also a container for the items under it. It
 * shows a title and an optional "look more" label; tapping the row opens openUrl and logs sLog.
 * The public fields must be set before binding. addDataViewObject and the two removal methods keep
 * coreViewCount in step with the children they add and remove. When the count reaches zero, the
 * group drops all its remaining children.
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
import com.bravero.navigation.UrlOpener;
import com.bravero.module.info.AppResources;

import common.utils.list_components.ThemedViewObjectGroup;
import common.utils.utils.logbackup.ActionLogger;

/**
 * info 列表文章分组标志
 */
public class NewsGroupViewObject extends ThemedViewObjectGroup<NewsGroupViewObject.GroupNewsViewVH> {
    /**
     * Children added through addDataViewObject minus those removed through the two removal
     * methods. Calling addViewObject or removeViewObject directly leaves the count unchanged.
     */
    public int coreViewCount;
    public String openUrl;
    public String title;
    public String sLog;
    public String lookMore;

    public NewsGroupViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_info_news_group;
    }

    @Override
    public void onBindViewHolder(GroupNewsViewVH viewHolder) {
        super.onBindViewHolder(viewHolder);
        if (!TextUtils.isEmpty(title)) {
            viewHolder.tv_gov_group_title.setText(title);
            viewHolder.tv_gov_group_title.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_gov_group_title.setVisibility(View.GONE);
        }
        // The row is clickable only when lookMore has text. Otherwise the listener is set to null,
        // so a reused holder cannot open an earlier group's link.
        if (!TextUtils.isEmpty(lookMore)) {
            viewHolder.tv_look_more.setText(lookMore);
            viewHolder.tv_look_more.setVisibility(View.VISIBLE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the link with the group's context first, then logs "@click" together
                    // with this group's sLog.
                    UrlOpener.openUrl(getContext(), openUrl);
                    ActionLogger.logActionWithSlog("@click",sLog);
                }
            });
        } else {
            viewHolder.tv_look_more.setVisibility(View.GONE);
            viewHolder.itemView.setOnClickListener(null);
        }
    }

    public static class GroupNewsViewVH extends RecyclerView.ViewHolder {
        private TextView tv_gov_group_title;
        private TextView tv_look_more;

        public GroupNewsViewVH(View itemView) {
            super(itemView);
            tv_gov_group_title = (TextView) itemView.findViewById(AppResources.IdRes.tv_gov_group_title);
            tv_look_more = (TextView) itemView.findViewById(AppResources.IdRes.tv_look_more);
        }
    }

    /**
     * Adds the child and counts it as core data, one per call.
     */
    public void addDataViewObject(ViewObject viewObject) {
        addViewObject(viewObject);
        coreViewCount++;
    }

    /**
     * Each call lowers the count by one. The call that brings it to zero runs removeAll, which
     * also drops children that were never counted. For example, two adds followed by two removes
     * go 2, 1, 0, and the second remove empties the group.
     */
    public void removeDataViewObject(ViewObject viewObject) {
        removeViewObject(viewObject);
        coreViewCount--;
        if (coreViewCount == 0) {
            removeAll();
        }
    }

    /**
     * 移除的只是coreData
     *
     * @param viewObject
     * @return true表示当前group viewobject为空，需要移除掉group
     */
    public boolean removeCoreData(ViewObject viewObject) {
        // Counts the same way as removeDataViewObject, but clears the backing list directly and
        // returns true only on the call that makes the count exactly zero. The caller then decides
        // whether to remove the group itself.
        removeViewObject(viewObject);
        coreViewCount--;
        if (coreViewCount == 0) {
            getViewObjectList().clear();
            return true;
        }
        return false;
    }
}
