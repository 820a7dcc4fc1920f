/*
 * Builds and draws a group whose first row is a title and more link, followed by one horizontal
 * row of account cells with subtitles and follow buttons. createViewObject copies the group title,
 * log string and optional more link from the model and always adds the group itself as the title
 * row. It then wraps each news item in a TimeAccountItemViewObject and puts them all into one
 * HorizontalRecyclerViewVo. Binding the title row toggles the title and more views; no background
 * is set here.
 */
package com.bravero.module.info.news_list_ui.TimeAccountView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.news_list_ui.BTVHotChannelView.HorizontalRecyclerViewVo;
import com.bravero.router.UrlOpener;

import common.utils.list_components.ThemedViewObjectGroup;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.logbackup.ActionLogger;

import java.util.List;

public class TimeAccountViewObject extends ThemedViewObjectGroup<TimeAccountViewObject.ViewHolder> {

    private String title;
    private String moreText, moreOpenUrl;
    private String sLog;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMoreTitle(String moreText) {
        this.moreText = moreText;
    }

    public void setMoreOpenUrl(String moreOpenUrl) {
        this.moreOpenUrl = moreOpenUrl;
    }

    public void setsLog(String sLog) {
        this.sLog = sLog;
    }

    public TimeAccountViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }

    public static ViewObject createViewObject(RefactorNewsItemModel data, Context context,
                                              ActionDelegateFactory actionDelegateFactory,
                                              ViewObjectFactory viewObjectFactory) {
        TimeAccountViewObject timeAccountViewObject = new TimeAccountViewObject(context, data, actionDelegateFactory, viewObjectFactory);

        // The title row is added unconditionally below, so an empty title still yields a row, with
        // its title view hidden.
        timeAccountViewObject.setTitle(data.getGroupTitle());
        timeAccountViewObject.setsLog(data.getS_log());
        // Without a more entry, both more fields stay null, so bind hides the more link and leaves
        // the row without a click listener.
        if (data.getMore() != null) {
            timeAccountViewObject.setMoreOpenUrl(data.getMore().getOpen_url());
            timeAccountViewObject.setMoreTitle(data.getMore().getName());
        }

        /*标题*/
        timeAccountViewObject.addViewObject(timeAccountViewObject);

        /*add hotChannel recylerView*/
        List<RefactorNewsItemModel> timeAccounts = data.getData().getNews();
        // data.getData() is dereferenced without a check, so callers must pass an item with data;
        // a null or empty news list leaves the group with only the title row.
        if (timeAccounts != null && !timeAccounts.isEmpty()) {
            // Each news item becomes a TimeAccountItemViewObject child, kept in list order.
            HorizontalRecyclerViewVo item = new HorizontalRecyclerViewVo(context, data, actionDelegateFactory, viewObjectFactory);
            for (RefactorNewsItemModel model : timeAccounts) {
                ViewObject<TimeAccountItemViewObject.ViewHolder> viewObject = new TimeAccountItemViewObject(context
                        , model
                        , actionDelegateFactory
                        , viewObjectFactory);
                item.add(viewObject);
            }
            timeAccountViewObject.addViewObject(item);
        }

        return timeAccountViewObject;
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_title_more;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        // A null or empty title hides the title view; otherwise the title is shown whether or not
        // more text exists.
        if (!TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(this.moreText)) {
                viewHolder.title.setText(title);
            } else {
                viewHolder.title.setText(title);
            }
            viewHolder.title.setVisibility(View.VISIBLE);
        } else {
            viewHolder.title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(moreText)) {
            viewHolder.moreText.setText(moreText);
            viewHolder.moreText.setVisibility(View.VISIBLE);
            // The whole row opens the more link. Clearing the listener in the else branch stops a
            // reused holder from keeping a listener from an earlier bind.
            viewHolder.itemView.setOnClickListener(v -> onMoreClick(this, viewHolder, v));
        } else {
            viewHolder.moreText.setVisibility(View.GONE);
            viewHolder.itemView.setOnClickListener(null);
        }
    }

    /**
     * Logs a click with the group's log string, then opens moreOpenUrl using the row's context.
     */
    static void onMoreClick(TimeAccountViewObject viewObject, ViewHolder viewHolder, View v) {
        ActionLogger.logActionWithSlog("@click", viewObject.sLog);
        UrlOpener.openUrl(viewHolder.itemView.getContext(), viewObject.moreOpenUrl);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView moreText;

        public ViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(AppResources.IdRes.tv_gov_group_title);
            moreText = (TextView) itemView.findViewById(AppResources.IdRes.tv_look_more);
        }
    }
}
