/*
 * Builds one grouped news section from a model: an optional header with a title and a "more" link,
 * followed by a single horizontal row holding one item per news entry. createViewObject is the
 * entry point: it fills the header fields, adds the children in display order and returns the
 * group. When bound, the header shows or hides each text and makes the whole item open the more
 * link and log the click.
 */
package com.bravero.module.info.news_list_ui.DeepProjectView;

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

public class DeepProjectGroupViewObject extends ThemedViewObjectGroup<DeepProjectGroupViewObject.ViewHolder>{


    /**
     * These header fields are set only by createViewObject. Any of them may stay null, and a null
     * or empty text hides its view.
     */
    private String title;
    private String moreText;
    private String  moreOpenUrl;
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
    public static ViewObject createViewObject(RefactorNewsItemModel model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        DeepProjectGroupViewObject viewObject = new DeepProjectGroupViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        // The header is set up only when there is a group title or a more entry with a non-empty
        // name. With neither, the group holds only the horizontal row, if there is one.
        boolean hadTitle = !TextUtils.isEmpty(model.getGroupTitle());
        boolean hadMore = model.getMore() != null && !TextUtils.isEmpty(model.getMore().getName());
        if (hadTitle | hadMore) {
            viewObject.setTitle(model.getGroupTitle());
            viewObject.setsLog(model.getS_log());
            // getMore can be null here when only the title was present, in which case the link and
            // more text stay null.
            if (model.getMore() != null) {
                viewObject.setMoreOpenUrl(model.getMore().getOpen_url());
                viewObject.setMoreTitle(model.getMore().getName());
            }
            // The group adds itself as a child ahead of the row, so the header content comes
            // before the items in order.
            viewObject.addViewObject(viewObject);
        }
       //横向
        List<RefactorNewsItemModel> lists = model.getData() != null ? model.getData().getNews() : null;
        if (lists != null && !lists.isEmpty()) {
            DeepHorizontalRecyclerViewVo vo = new DeepHorizontalRecyclerViewVo(context, model, actionDelegateFactory, viewObjectFactory);
            for (RefactorNewsItemModel data : lists) {
                ViewObject itemViewObject = DeepProjectViewObject.createViewObject(data, context, actionDelegateFactory, viewObjectFactory);
                vo.add(itemViewObject);
            }
            viewObject.addViewObject(vo);
        }
        return viewObject;
    }

    public DeepProjectGroupViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_info_news_group;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        super.onBindViewHolder(viewHolder);
        if (!TextUtils.isEmpty(title)) {
            viewHolder.title.setText(title);
            viewHolder.title.setVisibility(View.VISIBLE);
        } else {
            viewHolder.title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(moreText)) {
            viewHolder.moreText.setText(moreText);
            viewHolder.moreText.setVisibility(View.VISIBLE);
            // The whole item, not just the more text, opens the link and logs the click with the
            // stored log string.
            viewHolder.itemView.setOnClickListener(view -> {
                UrlOpener.open(viewHolder.itemView.getContext(), moreOpenUrl);
                ActionLogger.logActionWithSlog("@click",sLog);
            });
        } else {
            viewHolder.moreText.setVisibility(View.GONE);
            // Clearing the listener matters because holders are recycled. Without it, a group with
            // no more text would keep an earlier group's link.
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
