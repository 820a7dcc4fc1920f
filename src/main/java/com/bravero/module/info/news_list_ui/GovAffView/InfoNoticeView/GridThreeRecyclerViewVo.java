/*
 * Wraps child view objects as one list row backed by the three-column grid view. Children are
 * gathered with add, and each bind passes the whole list to the nested view's adapter.
 */
package com.bravero.module.info.news_list_ui.GovAffView.InfoNoticeView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;

import java.util.ArrayList;
import java.util.List;

public class GridThreeRecyclerViewVo extends ViewObject<GridThreeRecyclerViewVo.GridRecyclerViewHolder> {
    private List<ViewObject> voLists = new ArrayList<>();
    private GridThreeRecyclerView mRecyclerView;

    public GridThreeRecyclerViewVo(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain a GridThreeRecyclerView with the recyclerview id, because the
        // holder casts the looked-up view to that type.
        return AppResources.LayoutRes.recycler_view_grid_three_vo;
    }

    @Override
    public void onBindViewHolder(GridThreeRecyclerViewVo.GridRecyclerViewHolder viewHolder) {
        mRecyclerView = viewHolder.recyclerView;
        // getAdapter is the typed override, so setViewObjects is called directly without a cast.
        mRecyclerView.getAdapter().setViewObjects(voLists, true);
    }

    public void add(ViewObject vo) {
        voLists.add(vo);
    }

    /**
     * Exposes the live list, not a copy.
     */
    public List<ViewObject> getVoList() {
        return voLists;
    }

    public static class GridRecyclerViewHolder extends RecyclerView.ViewHolder {

        private GridThreeRecyclerView recyclerView;

        public GridRecyclerViewHolder(View itemView) {
            super(itemView);

            recyclerView = (GridThreeRecyclerView) itemView.findViewById(AppResources.IdRes.recyclerview);
        }
    }
}
