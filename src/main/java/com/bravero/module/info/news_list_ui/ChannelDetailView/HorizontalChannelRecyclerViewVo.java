/*
 * A list row that hosts a HorizontalRecyclerView. The group builder fills voLists with child view
 * objects and sets the scroll targets before binding. Each bind hands the whole list to the inner
 * adapter and scrolls it. The data passed in must be a RefactorNewsItemModel, because the
 * constructor casts it.
 */
package com.bravero.module.info.news_list_ui.ChannelDetailView;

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

/**
 * 横向滚动的频道列表VO
 */
public class HorizontalChannelRecyclerViewVo extends ViewObject<HorizontalChannelRecyclerViewVo.ViewHolder> {
    public HorizontalRecyclerView mRecyclerView;
    private List<ViewObject> voLists = new ArrayList<>();
    private int position;
    /**
     * -1 means no parent target has been set. position defaults to 0, the first item.
     */
    private int parentPosition=-1;
    private RefactorNewsItemModel model;

    public HorizontalChannelRecyclerViewVo(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
        model = (RefactorNewsItemModel) data;
    }
    public void setParentScrollPosition(int parentPosition){
        this.parentPosition = parentPosition;
    }
    public void setScrollPosition(int position) {
        this.position = position;
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutRes.recycler_view_horizontal_vo;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        mRecyclerView = holder.recyclerView;
        // Scroll status is turned on only when the model's module equals 29.
        mRecyclerView.setScrollStatus(29 == model.getModule());
        mRecyclerView.setViewMark(holder.viewMark);
        mRecyclerView.getAdapter().setViewObjects(voLists, true);
        // It scrolls to position first, and then, for an intact module with a parent target, to
        // parentPosition. The later call decides where the list ends up.
        mRecyclerView.scrollToPosition(position);
        if (parentPosition!=-1 && "intact".equals(model.getModule_key())){
            mRecyclerView.scrollToPosition(parentPosition);
        }
    }

    public void add(ViewObject vo) {
        voLists.add(vo);
    }

    /**
     * Returns the live list, so changes made through it affect what the next bind hands to the
     * adapter.
     */
    public List<ViewObject> getVoList(){
        return voLists;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private HorizontalRecyclerView recyclerView;
        private View viewMark;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(AppResources.IdRes.recyclerview);
            viewMark = itemView.findViewById(AppResources.IdRes.view_mark);
        }
    }
}
