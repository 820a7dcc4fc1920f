/*
 * Hosts a nested horizontal RecyclerView as one row of an outer list. Callers fill it with child
 * view objects through add before it is bound. Each bind hands the accumulated list to the nested
 * recycler's adapter, which renders the children inside that row.
 */
package com.bravero.module.info.news_list_ui.BTVHotChannelView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;

import java.util.ArrayList;
import java.util.List;
import com.bravero.module.info.news_list_ui.TimeColumnView.HorizontalRecyclerView;

public class HorizontalRecyclerViewVo extends ViewObject<HorizontalRecyclerViewVo.ViewHolder> {

    /**
     * Owned by this object and returned by reference from getVoList, so additions through either
     * path are included at the next bind.
     */
    private List<ViewObject> voLists = new ArrayList<>();
    private HorizontalRecyclerView mRecyclerView;

    public HorizontalRecyclerViewVo(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
    }


    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.recycler_view_btv_horizontal_vo;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        // The recycler reference is replaced on every bind to follow whichever holder this object
        // is currently bound to.
        mRecyclerView = viewHolder.recyclerView;
        // The nested recycler must already have an adapter at this point, since getAdapter() is
        // dereferenced directly.
        mRecyclerView.getAdapter().setViewObjects(voLists, true);
    }

    public void add(ViewObject _vo) {
        voLists.add(_vo);
    }

    /**
     * The same list instance is returned, not a copy.
     */
    public List<ViewObject> getVoList() {
        return voLists;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private HorizontalRecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = (HorizontalRecyclerView) itemView.findViewById(AppResources.IdRes.recyclerview);
        }
    }
}
