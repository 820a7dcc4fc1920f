/*
 * A list item whose content is a nested HorizontalRecyclerView. Child view objects are collected
 * through add before binding. onBindViewHolder then gives the nested view the holder's marker
 * view, which gates its event-driven scrolling, and hands the whole collected list to the nested
 * view's adapter.
 */
package com.bravero.module.info.news_list_ui.TimeColumnView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;

import common.utils.model.RefactorNewsItemModel;

import java.util.ArrayList;
import java.util.List;

public class HorizontalRecyclerViewVo extends ViewObject<HorizontalRecyclerViewVo.ViewHolder> {
    /**
     * Starts empty and only grows; getVoList returns this same list object, so changes made
     * through it are seen at the next bind.
     */
    private List<ViewObject> voLists = new ArrayList<>();
    private HorizontalRecyclerView mRecyclerView;
    private RefactorNewsItemModel model;

    public HorizontalRecyclerViewVo(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
        // The cast throws ClassCastException when extraData is some other type; a null extraData
        // passes the cast.
        model = (RefactorNewsItemModel) extraData;
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.recycler_view_horizontal_vo;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        mRecyclerView = viewHolder.recyclerView;
        mRecyclerView.setViewMark(viewHolder.viewMark);
        // The marker is set before the list is handed over, and the list is passed again on every
        // bind.
        mRecyclerView.getAdapter().setViewObjects(voLists, true);
    }

    public void add(ViewObject viewObject) {
        voLists.add(viewObject);
    }

    public List<ViewObject> getVoList() {
        return voLists;
    }

    /**
     * Finds the nested recycler and the marker view by id once, when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private HorizontalRecyclerView recyclerView;
        private View viewMark;
        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = (HorizontalRecyclerView) itemView.findViewById(AppResources.IdRes.recyclerview);
            viewMark = itemView.findViewById(AppResources.IdRes.view_mark);
        }
    }

}
