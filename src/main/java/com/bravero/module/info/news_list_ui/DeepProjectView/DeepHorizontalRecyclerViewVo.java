/*
 * Wraps a list of child view objects into one row that shows them through a horizontal
 * RecyclerView. Callers fill the list with add before the row is bound. Each bind hands the
 * current list to the inner adapter, so children added later appear only on the next bind.
 */
package com.bravero.module.info.news_list_ui.DeepProjectView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.news_list_ui.TimeColumnView.HorizontalRecyclerView;

import common.utils.model.RefactorNewsItemModel;

import java.util.ArrayList;
import java.util.List;

public class DeepHorizontalRecyclerViewVo extends ViewObject<DeepHorizontalRecyclerViewVo.ViewHolder> {

    /**
     * Children are kept in insertion order. getVoList returns this same list, so changes made
     * through it show up on the next bind.
     */
    private List<ViewObject> voLists = new ArrayList<>();
    private HorizontalRecyclerView mRecyclerView;
    private RefactorNewsItemModel model;

    public DeepHorizontalRecyclerViewVo(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
        model =(RefactorNewsItemModel) extraData;
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.recycler_view_horizontal_vo_deep;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolderBase) {
        mRecyclerView = viewHolderBase.recyclerView;
        // The holder's mark view is given to the inner list before the adapter receives the
        // children.
        mRecyclerView.setViewMark(viewHolderBase.viewMark);
        mRecyclerView.getAdapter().setViewObjects(voLists, true);
    }

    public void add(ViewObject viewObject) {
        voLists.add(viewObject);
    }

    public List<ViewObject> getVoList() {
        return voLists;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private HorizontalRecyclerView recyclerView;
        private View viewMark;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder, not on every bind.
            recyclerView = (HorizontalRecyclerView) itemView.findViewById(AppResources.IdRes.recyclerview);
            viewMark = itemView.findViewById(AppResources.IdRes.view_mark);

        }
    }
}
