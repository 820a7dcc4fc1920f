/*
 * Builds and binds a grouped section of channel items: a header row with an optional title and a
 * "more" link, followed by one horizontal list that holds a ChannelDetailViewObject for each news
 * entry. createViewObject reads the current gid, the operate status and the correlate origin gid
 * from AppConfigStore once. It then walks the entries to choose the horizontal list's scroll
 * targets and to store the gid that follows the current entry. The "click" operate status, written
 * when a channel item is clicked, is reset to empty here once it has shifted a scroll target.
 * onBindViewHolder drives only the header row.
 */
package com.bravero.module.info.news_list_ui.ChannelDetailView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.event.FeedEntities;
import com.bravero.router.UrlOpener;

import common.utils.cache.AppConfigStore;
import common.utils.eventbus.QEventBus;
import common.utils.list_components.ThemedViewObjectGroup;
import common.utils.model.RefactorNewsItemModel;

import java.util.List;

public class ChannelDetailGroupViewObject extends ThemedViewObjectGroup<ChannelDetailGroupViewObject.ViewHolder> {

    private String title, moreText, moreOpenUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMoreTitle(String moreText) {
        this.moreText = moreText;
    }

    public void setMoreOpenUrl(String moreOpenUrl) {
        this.moreOpenUrl = moreOpenUrl;
    }

    public static ViewObject createViewObject(RefactorNewsItemModel dataItemModel, Context context,
                                             ActionDelegateFactory actionDelegateFactory,
                                             ViewObjectFactory viewObjectFactory) {
        ChannelDetailGroupViewObject viewObject;
        viewObject = new ChannelDetailGroupViewObject(
                context,
                dataItemModel,
                actionDelegateFactory,
                viewObjectFactory);
        viewObject.setTitle(dataItemModel.getGroupTitle());
        if (dataItemModel.getMore() != null) {
            viewObject.setMoreOpenUrl(dataItemModel.getMore().getOpen_url());
            viewObject.setMoreTitle(dataItemModel.getMore().getName());
        }
        // The group registers itself as its own first child, ahead of the horizontal list added
        // further down.
        viewObject.addViewObject(viewObject);

        List<RefactorNewsItemModel> lists = dataItemModel.getData().getNews();
        // All three values are read once, before the loop. Resetting the operate status inside the
        // loop does not change the local operateStatus, so both scroll checks below still see
        // "click" during the same build.
        String channelDetailGid = AppConfigStore.getChannelDetailGid();
        String operateStatus = AppConfigStore.getChannelOperateStatus();
        String correlateOriginGid = AppConfigStore.getCorrelateOriginGid();
        if (lists != null && !lists.isEmpty()) {
            ViewObject vo_item;
            HorizontalChannelRecyclerViewVo adapter_vo = new HorizontalChannelRecyclerViewVo(
                    context,
                    dataItemModel,
                    actionDelegateFactory,
                    viewObjectFactory
            );
            for (int i = 0; i < lists.size(); i++) {
                //设置module_key
                lists.get(i).setModule_key(dataItemModel.getModule_key());
                // Only in the "intact" module does the entry whose gid matches the correlate
                // origin gid set the parent scroll target.
                if (!TextUtils.isEmpty(correlateOriginGid) && correlateOriginGid.equals(lists.get(i).getGid())
                        && "intact".equals(dataItemModel.getModule_key())) {
                    boolean is_first = i == 0;
                    boolean is_last = i == lists.size() - 1;
                    // Example with 5 entries and a match at i = 2: after a click the target is 3,
                    // otherwise it is 1. A match at i = 0 or i = 4 scrolls to its own index. A
                    // single-entry list always uses 0.
                    if (is_first | is_last) {
                        adapter_vo.setParentScrollPosition(i);
                    } else {
                        if ("click".equals(operateStatus)) {
                            adapter_vo.setParentScrollPosition(i + 1);
                            AppConfigStore.setChannelOperateStatus("");
                        } else {
                            adapter_vo.setParentScrollPosition(i - 1);
                        }
                    }
                }
                // If several entries match, the last one wins, because each match overwrites the
                // scroll position.
                if (channelDetailGid.equals(lists.get(i).getGid())) {
                    boolean is_first = i == 0;
                    boolean is_last = i == lists.size() - 1;
                    if (is_first | is_last) {
                        adapter_vo.setScrollPosition(i);
                    } else {
                        if ("click".equals(operateStatus)) {
                            adapter_vo.setScrollPosition(i + 1);
                            AppConfigStore.setChannelOperateStatus("");
                        } else {
                            adapter_vo.setScrollPosition(i - 1);
                        }
                    }
                    // Stores the gid of the entry after the current one, or an empty string when
                    // the current entry is last. If no entry matches, the stored value keeps its
                    // previous content.
                    if (i < lists.size() - 1) {
                        AppConfigStore.setNextIntactGid(lists.get(i + 1).getGid());
                    } else {
                        AppConfigStore.setNextIntactGid("");
                    }
                }
                vo_item = ChannelDetailViewObject.createViewObject(
                        lists.get(i),
                        context,
                        actionDelegateFactory,
                        viewObjectFactory
                );
                adapter_vo.add(vo_item);
            }
            // The horizontal list is added only when there are entries, so a null or empty news
            // list gives a header-only group.
            viewObject.addViewObject(adapter_vo);
        }
        return viewObject;
    }

    public ChannelDetailGroupViewObject(Context context, Object extraData,
                                           ActionDelegateFactory delegateFactory,
                                           ViewObjectFactory viewObjectFactory) {
        super(context, extraData, delegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_info_news_group;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder) {
        super.onBindViewHolder(holder);
        // The title row shows only for non-empty text. Otherwise it is hidden rather than left
        // blank.
        if (!TextUtils.isEmpty(title)) {
            holder.title.setText(title);
            holder.title.setVisibility(View.VISIBLE);
        } else {
            holder.title.setVisibility(View.GONE);
        }
        // The whole header row is clickable only while there is "more" text. A click posts
        // FeedHeader before opening moreOpenUrl. Without that text the listener is cleared, so a
        // recycled holder does not keep a listener from an earlier bind.
        if (!TextUtils.isEmpty(moreText)) {
            holder.moreText.setText(moreText);
            holder.moreText.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener((View v) -> {
                QEventBus.getEventBus().post(new FeedEntities.FeedHeader());
                UrlOpener.open(holder.itemView.getContext(), moreOpenUrl);
            });
        } else {
            holder.moreText.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Package-private so that onBindViewHolder reads the views directly.
         */
        TextView title, moreText;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(AppResources.IdRes.tv_gov_group_title);
            moreText = view.findViewById(AppResources.IdRes.tv_look_more);
        }
    }
}
