/*
 * Builds and renders a news group made of a header row, with an optional title and an optional
 * "more" link, followed by one horizontal strip of item cards. createViewObject is the entry
 * point. It fills the header fields from the model, registers the group itself as its first child
 * and, when the model carries news, wraps each entry in a BTVHotChannelItemViewObject. These cards
 * go inside one HorizontalRecyclerViewVo, which is added as the second child. Binding here touches
 * only the header; the strip binds itself.
 */
package com.bravero.module.info.news_list_ui.BTVHotChannelView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.router.UrlOpener;
import com.bravero.module.info.AppResources;

import common.utils.list_components.ThemedViewObjectGroup;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.logbackup.ActionLogger;

import java.util.List;

public class BTVHotChannelViewObject extends ThemedViewObjectGroup<BTVHotChannelViewObject.ViewHolder> {
    private String title;
    private String moreText;
    private String moreOpenUrl;
    private String sLog;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreText = moreTitle;
    }

    public void setMoreOpenUrl(String url) {
       this.moreOpenUrl = url;
    }

    public void setsLog(String log) {
        this.sLog = log;
    }



    /**
     * The model must have non-null data, because getData().getNews() is read without a check.
     */
    public static ViewObject createViewObject(RefactorNewsItemModel model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        BTVHotChannelViewObject viewObject = new BTVHotChannelViewObject(context, model, actionDelegateFactory, viewObjectFactory);

        // The group title and log tag come from the outer model, not from any individual news
        // entry.
        viewObject.setTitle(model.getGroupTitle());

        viewObject.setsLog(model.getS_log());

        /**
         * set group more text and url
         */
        if (model.getMore() != null) {
            // Without a more entry, both the URL and the label stay null, which hides the link and
            // removes the header click on bind.
            viewObject.setMoreOpenUrl(model.getMore().getOpen_url());
            viewObject.setMoreTitle(model.getMore().getName());
        }

        // the group itself is its own first item
        viewObject.addViewObject(viewObject);

        List<RefactorNewsItemModel> lists = model.getData().getNews();
        // A null or empty news list adds no strip, leaving the group with only its header. With
        // three news entries, the strip holds three cards in list order.
        if (lists != null && !lists.isEmpty()) {
            // The strip receives the whole group model as its extra data, while each card receives
            // its own entry.
            HorizontalRecyclerViewVo _voLists = new HorizontalRecyclerViewVo(context, model, actionDelegateFactory, viewObjectFactory);
            for (RefactorNewsItemModel data : lists) {
                ViewObject<BTVHotChannelItemViewObject.ViewHolder> _vo = new BTVHotChannelItemViewObject(context, data, actionDelegateFactory, viewObjectFactory);
                _voLists.add(_vo);
            }
            viewObject.addViewObject(_voLists);
        }


        return viewObject;
    }


    public BTVHotChannelViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_info_news_group;
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);

        // Visibility is set in both branches because a recycled holder may still show another
        // group's state.
        if (!TextUtils.isEmpty(title)) {
            viewHolder.title.setText(title);
            viewHolder.title.setVisibility(View.VISIBLE);
        } else {
            viewHolder.title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(moreText)) {
            viewHolder.moreText.setText(moreText);
            viewHolder.moreText.setVisibility(View.VISIBLE);

            // The whole header row is clickable, not just the more label. A click logs the group's
            // log tag before opening the link.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionLogger.logActionWithSlog("@click", sLog);
                    UrlOpener.open(viewHolder.itemView.getContext(), moreOpenUrl);
                }
            });
        } else {
            viewHolder.moreText.setVisibility(View.GONE);
            // Clearing the listener stops a recycled row from still opening a previous group's
            // link.
            viewHolder.itemView.setOnClickListener(null);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(AppResources.IdRes.tv_gov_group_title);
            moreText = (TextView) itemView.findViewById(AppResources.IdRes.tv_look_more);
        }

        TextView title, moreText;
    }

}
