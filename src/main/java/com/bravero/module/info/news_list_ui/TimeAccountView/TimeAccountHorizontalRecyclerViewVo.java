/*
 * Shows one list row that holds a HorizontalRecyclerView whose items are the child view objects
 * collected through add. The owner fills the list before the row is bound. Each onBindViewHolder
 * hands the whole list to the inner adapter, paints the row container with the time-account
 * background colour and hides the mark view. The constructor keeps the context only to resolve
 * that colour.
 */
package com.bravero.module.info.news_list_ui.TimeAccountView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.bravero.common_recyclerview_adapter.b.ActionDelegateFactory;
import com.bravero.common_recyclerview_adapter.d.ViewObjectFactory;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.module.info.AppResources;
import com.bravero.module.info.news_list_ui.TimeColumnView.HorizontalRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TimeAccountHorizontalRecyclerViewVo extends ViewObject<TimeAccountHorizontalRecyclerViewVo.ViewHolder> {

    /**
     * Children of the inner horizontal list, in insertion order; getVoList returns this same list
     * object, so additions made through it also reach the next bind.
     */
    private List<ViewObject> voLists = new ArrayList<>();
    private HorizontalRecyclerView mRecyclerView;
    private Context mContext;

    public TimeAccountHorizontalRecyclerViewVo(Context context, Object extraData, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, extraData, actionDelegateFactory, viewObjectFactory);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.recycler_view_btv_horizontal_vo;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        mRecyclerView = viewHolder.recyclerView;
        // The complete list is passed again on each bind, so children added after a bind show up
        // only when the row is bound again.
        mRecyclerView.getAdapter().setViewObjects(voLists, true);

        viewHolder.llHorizontal.setBackgroundColor(mContext.getResources().getColor(AppResources.ColorRes.bg_time_account));
        viewHolder.viewMark.setVisibility(View.GONE);
    }

    public void add(ViewObject vo) {
        voLists.add(vo);
    }

    public List<ViewObject> getVoList() {
        return voLists;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private HorizontalRecyclerView recyclerView;

        private LinearLayout llHorizontal;
        private View viewMark;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = (HorizontalRecyclerView) itemView.findViewById(AppResources.IdRes.recyclerview);
            llHorizontal = (LinearLayout) itemView.findViewById(AppResources.IdRes.ll_horizontal);
            viewMark = itemView.findViewById(AppResources.IdRes.view_mark);
        }
    }
}
