/*
 * Shows one tappable cell of the hall grid: a single title that opens a URL when the cell is
 * tapped. createViewObject takes the title from the model's nested data and the URL from the model
 * itself. onBindViewHolder writes them to the holder's text view and click listener.
 */
package com.bravero.module.info.news_list_ui.GovAffView.GovAffHallView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.navigation.UrlOpener;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.news_list_ui.HomeViewObjectBase;

import common.utils.model.RefactorNewsItemModel;

public class GovAffHallViewObject extends HomeViewObjectBase<GovAffHallViewObject.Holder> {
    public String title;
    public String open_url;

    public GovAffHallViewObject(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.item_vo_gov_aff_hall;
    }

    @Override
    public void onBindViewHolder(GovAffHallViewObject.Holder viewHolder) {
        super.onBindViewHolder(viewHolder);
        // The listener is set on every bind and replaces any listener left on a recycled holder. A
        // reused cell therefore always opens this object's URL.
        viewHolder.textView.setText(title);
        viewHolder.itemView.setOnClickListener(v -> {
            UrlOpener.open(getContext(), open_url);
        });
    }

    public static ViewObject createViewObject(RefactorNewsItemModel model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        GovAffHallViewObject vo = new GovAffHallViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        // getData() is dereferenced directly here, so the model passed in must carry data.
        vo.title = model.getData().getTitle();
        vo.open_url = model.getOpen_url();
        return vo;
    }

    /**
     * Caches the title view lookup for the cell layout.
     */
    public static class Holder extends RecyclerView.ViewHolder {

        private TextView textView;

        public Holder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(AppResources.IdRes.tv_gov_aff_title);
        }
    }
}
