/*
 * Builds a section made of a header row and a grid of item cells. The header has a title and an
 * optional "more" link. createViewObject fills the header fields from the group model and adds the
 * group itself as its first child. Then, if the news list is not empty, it adds a
 * GridFourRecyclerViewVo. That grid holds one BTVColumnSelectionItemViewObject per news entry, and
 * each entry receives the group's horizontal_num and isCircle. At bind time the title and "more"
 * text are shown or hidden by whether they are empty, and the whole header becomes clickable only
 * when the "more" text is present.
 */
package com.bravero.module.info.news_list_ui.BTVColumnSelectionView;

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
import common.utils.utils.JsonUtils;
import common.utils.utils.logbackup.ActionLogger;

import java.util.List;

public class BTVColumnSelectionViewObject extends ThemedViewObjectGroup<BTVColumnSelectionViewObject.ViewHolder> {
    private String title;
    private String moreText;
    private String moreOpenUrl;
    private String sLog;

    /**
     * The fields come only from the setters called in createViewObject, not from data.
     */
    public BTVColumnSelectionViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);

    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMoreTitle(String title) {
        this.moreText = title;
    }

    public void setMoreOpenUrl(String moreOpenUrl) {
        this.moreOpenUrl = moreOpenUrl;
    }

    public void setsLog(String sLog) {
        this.sLog = sLog;
    }

    public static ViewObject createViewObject(RefactorNewsItemModel model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {

        BTVColumnSelectionViewObject group = new BTVColumnSelectionViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        group.setTitle(model.getGroupTitle());
        group.setsLog(model.getS_log());
        //查看更多
        if (model.getMore() != null) {
            // The "more" target is the group's open_url with "&tab=" appended, followed by the
            // JSON text of the tab value produced by JsonUtils.toJson.
            group.setMoreOpenUrl(model.getMore().getOpen_url() + "&tab=" + JsonUtils.toJson(model.getMore().getTab()));
            group.setMoreTitle(model.getMore().getName());
        }
        // The group adds itself first so the header renders above the grid. The grid is added
        // afterwards, which keeps that order.
        group.addViewObject(group);


        List<RefactorNewsItemModel> lists = model.getData().getNews();
        // A null or empty news list returns a group that has only the header. getData() itself is
        // expected to be non-null at this point.
        if (lists == null || lists.isEmpty()) {
            return group;
        }

        // The grid receives the group model, so its column count and frameless flag come from the
        // group and not from the items.
        GridFourRecyclerViewVo gridFourVo = new GridFourRecyclerViewVo(context, model, actionDelegateFactory, viewObjectFactory);

        for (RefactorNewsItemModel data : lists) {
            // Copies the column count into each child model, because the item cell divides the
            // screen width by it to place its badge.
            data.setHorizontal_num(model.getHorizontal_num());
            BTVColumnSelectionItemViewObject item = new BTVColumnSelectionItemViewObject(context, data, actionDelegateFactory, viewObjectFactory);
            // isCircle is set before the cell is ever bound, so the first bind already uses the
            // right icon style.
            item.setIsCircle(model.getIsCircle());
            gridFourVo.add(item);
        }

        group.addViewObject(gridFourVo);

        return group;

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
        // With "more" text present, the whole header row opens moreOpenUrl. Without it, the
        // listener is set to null so a reused row does not keep the previous group's target.
        if (!TextUtils.isEmpty(moreText)) {
            viewHolder.moreText.setText(moreText);
            viewHolder.moreText.setVisibility(View.VISIBLE);
            viewHolder.itemView.setOnClickListener(v -> {
                UrlOpener.open(viewHolder.itemView.getContext(), moreOpenUrl);
                ActionLogger.logActionWithSlog("@click", sLog);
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
            title = itemView.findViewById(AppResources.IdRes.tv_gov_group_title);
            moreText = itemView.findViewById(AppResources.IdRes.tv_look_more);
        }
    }
}
