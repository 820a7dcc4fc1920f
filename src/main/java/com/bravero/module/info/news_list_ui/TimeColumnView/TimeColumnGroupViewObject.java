/*
 * Builds a grouped section: a header row with a group title and an optional "more" link, followed
 * by a horizontal strip of column cards. createViewObject fills the header fields from a
 * RefactorNewsItemModel and adds the group itself as a child. When the model's news list is
 * non-empty, it then wraps one TimeColumnViewObject per news entry in a HorizontalRecyclerViewVo
 * and adds that as the next child. On bind, the header shows or hides the title and the more text,
 * and the row becomes clickable only while more text is present.
 */
package com.bravero.module.info.news_list_ui.TimeColumnView;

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

public class TimeColumnGroupViewObject extends ThemedViewObjectGroup<TimeColumnGroupViewObject.ViewHolder> {
    private String title;
    private String moreText;
    private String moreOpenUrl;
    /**
     * Passed unchanged to ActionLogger.logActionWithSlog when the header row is clicked.
     */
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

    /**
     * When getMore() is null, moreOpenUrl and moreText stay null, which leaves the header row
     * without a click listener.
     */
    public static ViewObject createViewObject(RefactorNewsItemModel model, Context context,
                                              ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        TimeColumnGroupViewObject viewObject = new TimeColumnGroupViewObject(context, model, actionDelegateFactory,
                viewObjectFactory);
        viewObject.setTitle(model.getGroupTitle());
        viewObject.setsLog(model.getS_log());
        if (model.getMore() != null) {
            viewObject.setMoreOpenUrl(model.getMore().getOpen_url());
            viewObject.setMoreTitle(model.getMore().getName());
        }
        // The group adds itself before the strip, so its header comes ahead of the cards among its
        // children.
        viewObject.addViewObject(viewObject);
        List<RefactorNewsItemModel> lists = model.getData().getNews();
        // With a null or empty news list the group is returned holding only itself, with no strip.
        if (lists == null || lists.isEmpty()) {
            return viewObject;
        }

        // The strip receives the parent model as extraData, while each card is built from its own
        // news entry: three entries give one strip holding three TimeColumnViewObjects in list
        // order.
        HorizontalRecyclerViewVo vo = new HorizontalRecyclerViewVo(context, model, actionDelegateFactory, viewObjectFactory);
        ViewObject itemViewObject;
        for (RefactorNewsItemModel data : lists) {
            itemViewObject = TimeColumnViewObject.createViewObject(data, context, actionDelegateFactory, viewObjectFactory);
            vo.add(itemViewObject);
        }
        viewObject.addViewObject(vo);
        return viewObject;
    }

    public TimeColumnGroupViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_info_news_group;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        // A null or empty title hides the title view with GONE.
        if (!TextUtils.isEmpty(title)) {
            viewHolder.title.setText(title);
            viewHolder.title.setVisibility(View.VISIBLE);
        } else {
            viewHolder.title.setVisibility(View.GONE);
        }

        // Clickability follows the more text: with text, the whole itemView opens moreOpenUrl;
        // without it, setOnClickListener(null) drops any listener left by an earlier bind of this
        // holder.
        if (!TextUtils.isEmpty(moreText)) {
            viewHolder.moreText.setText(moreText);
            viewHolder.moreText.setVisibility(View.VISIBLE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the item view's context, read at click time.
                    UrlOpener.openUrl(viewHolder.itemView.getContext(), moreOpenUrl);
                    ActionLogger.logActionWithSlog("@click", sLog);
                }
            });
        } else {
            viewHolder.moreText.setVisibility(View.GONE);
            viewHolder.itemView.setOnClickListener(null);
        }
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
