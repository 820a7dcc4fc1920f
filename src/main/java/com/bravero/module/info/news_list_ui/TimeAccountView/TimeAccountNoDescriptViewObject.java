/*
 * Builds and draws a group made of an optional title row followed by a horizontally scrolling list
 * of account cells without descriptions. createViewObject copies the group title, log string and
 * optional more link from the model. It adds the group itself as the title row when there is text
 * to show, then wraps each news item in a TimeAccountItemNoDescriptViewObject inside one
 * TimeAccountHorizontalRecyclerViewVo. Binding the title row shows or hides the title and the more
 * link and paints the row with the time-account background.
 */
package com.bravero.module.info.news_list_ui.TimeAccountView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;
import com.bravero.router.UrlOpener;

import common.utils.list_components.ThemedViewObjectGroup;
import common.utils.model.RefactorNewsItemModel;
import common.utils.utils.logbackup.ActionLogger;

import java.util.List;

public class TimeAccountNoDescriptViewObject extends ThemedViewObjectGroup<TimeAccountNoDescriptViewObject.ViewHolder> {

    /**
     * These are set only by createViewObject; any of them may stay null, which bind treats like an
     * empty string.
     */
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

    public TimeAccountNoDescriptViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }

    public static ViewObject createViewObject(RefactorNewsItemModel data, Context context,
                                              ActionDelegateFactory actionDelegateFactory,
                                              ViewObjectFactory viewObjectFactory) {
        TimeAccountNoDescriptViewObject timeAccountViewObject = new TimeAccountNoDescriptViewObject(context, data, actionDelegateFactory, viewObjectFactory);

        // The title is stored before the title-row decision, which reads the model again rather
        // than these fields.
        timeAccountViewObject.setTitle(data.getGroupTitle());
        timeAccountViewObject.setsLog(data.getS_log());
        // Without a more entry, moreOpenUrl and moreText stay null, so the bound row hides the
        // more link and has no click listener.
        if (data.getMore() != null) {
            timeAccountViewObject.setMoreOpenUrl(data.getMore().getOpen_url());
            timeAccountViewObject.setMoreTitle(data.getMore().getName());
        }

        /*标题*/
        if (!TextUtils.isEmpty(data.getGroupTitle()) || (data.getMore() != null && !TextUtils.isEmpty(data.getMore().getName()))) {
            // The group adds itself as its first child, so the title row is drawn with this
            // object's layout. This happens when the group title is non-empty, or when more exists
            // with a non-empty name. With an empty title and more null, no title row is added.
            timeAccountViewObject.addViewObject(timeAccountViewObject);
        }

        /*add horizontal recyclerView*/
        List<RefactorNewsItemModel> timeAccounts = data.getData().getNews();
        // data.getData() is dereferenced without a check, so callers must pass an item that has
        // data. A null or empty news list adds no scrolling row; if the title is also empty and
        // there is no more name, the group is returned with no children.
        if (timeAccounts != null && !timeAccounts.isEmpty()) {
            TimeAccountHorizontalRecyclerViewVo item = new TimeAccountHorizontalRecyclerViewVo(context, data, actionDelegateFactory, viewObjectFactory);
            for (RefactorNewsItemModel model : timeAccounts) {
                ViewObject<TimeAccountItemNoDescriptViewObject.ViewHolder> viewObject = new TimeAccountItemNoDescriptViewObject(context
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
        // An empty or null title hides the title view; for example, title "Accounts" with no more
        // text shows only the title.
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
            // When moreText is non-empty, the whole row opens the more link, not only the label.
            // The else branch clears the listener because a reused holder may still carry one from
            // an earlier bind.
            viewHolder.itemView.setOnClickListener(v -> onMoreClick(this, viewHolder, v));
        } else {
            viewHolder.moreText.setVisibility(View.GONE);
            viewHolder.itemView.setOnClickListener(null);
        }

        // This is applied on every bind, whatever the title and more state.
        viewHolder.rlModuleTitle.setBackgroundResource((AppResources.ColorRes.bg_time_account));
    }

    /**
     * Logs the click with the group's log string before opening moreOpenUrl with the row's
     * context.
     */
    static void onMoreClick(TimeAccountNoDescriptViewObject viewObject, ViewHolder viewHolder, View v) {
        ActionLogger.logActionWithSlog("@click", viewObject.sLog);
        UrlOpener.openUrl(viewHolder.itemView.getContext(), viewObject.moreOpenUrl);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlModuleTitle;
        TextView title;
        TextView moreText;

        public ViewHolder(View itemView) {
            super(itemView);

            rlModuleTitle = (RelativeLayout) itemView.findViewById(AppResources.IdRes.rl_module_title);
            title = (TextView) itemView.findViewById(AppResources.IdRes.tv_gov_group_title);
            moreText = (TextView) itemView.findViewById(AppResources.IdRes.tv_look_more);
        }
    }
}
