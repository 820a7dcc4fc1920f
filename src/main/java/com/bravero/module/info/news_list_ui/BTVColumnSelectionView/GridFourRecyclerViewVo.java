/*
 * Hosts a nested RecyclerView grid inside one list row. Child view objects are collected through
 * add, and the same list is handed to a VideoDetailHelper adapter on each bind. The column count
 * comes from the model's horizontal_num, or 4 when there is no model. The first bind of a given
 * RecyclerView creates the adapter and adds the spacing decoration. Later binds of a reused view
 * keep that adapter and only replace the layout manager and the list of view objects.
 */
package com.bravero.module.info.news_list_ui.BTVColumnSelectionView;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravero.base_utilities.BTimeUtils.ResourceCompat;
import com.bravero.common_recyclerview_adapter.VideoDetailHelper;
import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;

import common.utils.model.RefactorNewsItemModel;
import common.utils.widget.decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GridFourRecyclerViewVo extends ViewObject<GridFourRecyclerViewVo.GridRecyclerViewHolder> {

    private VideoDetailHelper adapter;
    private GridLayoutManager layout;
    /**
     * Children are collected here through add. This same list instance is passed to the adapter on
     * every bind, and getVoList returns it directly.
     */
    private List<ViewObject> voLists = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private Context context;
    private RefactorNewsItemModel model;

    public GridFourRecyclerViewVo(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
        this.context = context;
        if (data instanceof RefactorNewsItemModel) {
            model = ((RefactorNewsItemModel) data);
        }

    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.recycler_view_grid_four_vo;
    }

    @Override
    public void onBindViewHolder(GridRecyclerViewHolder viewHolder) {
        mRecyclerView = viewHolder.recyclerView;
        // A frameless value of 1 hides view_mark. Any other value shows it.
        if (model.getFrameless() == 1) {
            //无边框
            viewHolder.view_mark.setVisibility(View.GONE);
        } else {
            viewHolder.view_mark.setVisibility(View.VISIBLE);
        }

        // An existing adapter means this RecyclerView has been bound before and already has its
        // decoration. Adding the decoration again would stack the spacing, so this branch only
        // swaps the layout manager and the list.
        if (mRecyclerView.getAdapter() != null) {
            // The column count falls back to 4 only when the data was not a RefactorNewsItemModel.
            layout = new GridLayoutManager(context, model != null ? model.getHorizontal_num() : 4);
            mRecyclerView.setLayoutManager(layout);
            ((VideoDetailHelper) mRecyclerView.getAdapter()).setViewObjects(voLists, true);
        } else {
            //新建RecyclerView.LayoutManager 如GridLayoutManager或LinearLayoutManager 并setAdapter
            layout = new GridLayoutManager(context, model != null ? model.getHorizontal_num() : 4);
            mRecyclerView.setLayoutManager(layout);
            adapter = new VideoDetailHelper(mRecyclerView);
            mRecyclerView.setAdapter(adapter);

            // The decoration is added only on this first-bind path, so each RecyclerView receives
            // it exactly once. The values are converted from 10dp and 8dp to pixels.
            mRecyclerView.addItemDecoration(new SpacingItemDecoration(ResourceCompat.dpToPx(10.0F), 0, ResourceCompat.dpToPx(8.0F), 0, ResourceCompat.dpToPx(8.0F), 0));

            adapter.setViewObjects(voLists, true);
        }

    }

    /**
     * Appends to the list that the next bind passes to the adapter.
     */
    public void add(ViewObject vo) {
        voLists.add(vo);
    }

    public List<ViewObject> getVoList() {
        return voLists;
    }


    public static class GridRecyclerViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private View view_mark;

        public GridRecyclerViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(AppResources.IdRes.recyclerview);
            view_mark = itemView.findViewById(AppResources.IdRes.view_mark);
        }
    }
}
