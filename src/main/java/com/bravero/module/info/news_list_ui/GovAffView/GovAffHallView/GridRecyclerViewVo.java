/*
 * Wraps a list of child view objects as a single list row that shows them inside a nested grid
 * view. Children are collected with add before the row is bound. Each bind hands the whole list to
 * the nested view's adapter, so anything added later appears only at the next bind.
 */
package com.bravero.module.info.news_list_ui.GovAffView.GovAffHallView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;

import java.util.ArrayList;
import java.util.List;

public class GridRecyclerViewVo extends ViewObject<GridRecyclerViewVo.GridRecyclerViewHolder> {
    private List<ViewObject> voLists = new ArrayList<>();
    private GridRecyclerView mRecyclerView;

    public GridRecyclerViewVo(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.recycler_view_grid_vo;
    }

    @Override
    public void onBindViewHolder(GridRecyclerViewVo.GridRecyclerViewHolder viewHolder) {
        // The field is overwritten on each bind, so it refers to the view of whichever holder this
        // object was last bound to.
        mRecyclerView = viewHolder.recyclerView;
        mRecyclerView.getAdapter().setViewObjects(voLists, true);
    }

    public void add(ViewObject vo) {
        voLists.add(vo);
    }

    /**
     * Returns the internal list itself, so changes made through it affect what the next bind
     * shows.
     */
    public List<ViewObject> getVoList() {
        return voLists;
    }

    public static class GridRecyclerViewHolder extends RecyclerView.ViewHolder {

        private GridRecyclerView recyclerView;

        public GridRecyclerViewHolder(View itemView) {
            super(itemView);

            recyclerView = (GridRecyclerView) itemView.findViewById(AppResources.IdRes.recyclerview);
        }
    }
}
