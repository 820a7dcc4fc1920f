/*
 * A horizontal carousel item. Callers fill voLists through add before binding, and
 * onBindViewHolder hands that list to a ViewObjectAdapter on the row's inner RecyclerView. The
 * layout manager and spacing are set once per RecyclerView. A fresh adapter is made whenever the
 * RecyclerView does not already hold this object's adapter.
 */
package com.bravero.module.info.news_list_ui.BTVBannerView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.common_recyclerview_adapter.ViewObjectAdapter;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;

import common.utils.model.RefactorNewsItemModel;
import common.utils.widget.decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class BTVBannelViewVo extends ViewObject<BTVBannelViewVo.ViewHolder> {
    private RecyclerView mRecyclerView;
    private LinearLayoutManager layout;

    private RefactorNewsItemModel model;
    /**
     * Cards shown in the carousel, in insertion order; getVoList returns this same list, not a
     * copy.
     */
    private List<ViewObject> voLists = new ArrayList<>();
    private ViewObjectAdapter adapter;
    private Context context;

    public BTVBannelViewVo(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
        if (data instanceof RefactorNewsItemModel) {
            model = (RefactorNewsItemModel) data;
        }
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.recycler_view_btv_bannel_vo;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        mRecyclerView = viewHolder.recyclerView;
        // Layout setup runs only while the RecyclerView has no adapter, so the spacing decoration
        // is not added twice. A recycled holder is given an adapter holding this object's cards.
        if (mRecyclerView.getAdapter() == null) {
            layout = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
            mRecyclerView.setLayoutManager(layout);
            // A spacing of 10 dp, converted to pixels, goes into three of the six decoration
            // arguments.
            mRecyclerView.addItemDecoration(new SpacingItemDecoration(BTimeUtils.ResourceCompat.dpToPx(10.0F),0,BTimeUtils.ResourceCompat.dpToPx(10.0F),0,BTimeUtils.ResourceCompat.dpToPx(10.0F),0 ));
        }
        // This covers the first bind, when there is no adapter yet, and a recycled holder that now
        // shows another carousel's adapter. Rebinding the same holder to this object keeps the
        // existing adapter and its items.
        if (adapter == null || mRecyclerView.getAdapter() != adapter) {
            adapter = new ViewObjectAdapter(mRecyclerView);
            mRecyclerView.setAdapter(adapter);
            // The new adapter receives the cards that were added through add before this bind.
            adapter.addAll(voLists, true);
        }
    }

    public void add(ViewObject viewObject) {
        voLists.add(viewObject);
    }

    public List<ViewObject> getVoList() {
        return voLists;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(AppResources.IdRes.recyclerview);
        }
    }
}
