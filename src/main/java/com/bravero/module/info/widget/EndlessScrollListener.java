/*
 * Calls onLoadMore when a drag or fling leaves a LinearLayoutManager list with its last item fully
 * visible. onScrollStateChanged records whether the list is dragging or settling, and onScrolled
 * refreshes the counts and checks them.
 */
package com.bravero.module.info.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    //当前页上滑时是否可以调用更新
    private boolean scrolling=false;
    private RecyclerView.LayoutManager layoutManager;
    private int itemCount;
    private int lastVisibleItem;

    //回调的抽象方法
    protected abstract void onLoadMore(int itemCount, int lastVisibleItem);

    //拖动或惯性滑动时标记为滑动中
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                || newState == RecyclerView.SCROLL_STATE_SETTLING){
            scrolling = true;
        }else {
            scrolling = false;
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager){
            layoutManager = recyclerView.getLayoutManager();
            /*已经加载的项目数*/
            itemCount = layoutManager.getItemCount();
            lastVisibleItem = ((LinearLayoutManager)layoutManager)
                    .findLastCompletelyVisibleItemPosition();
        }
        // Fires when the last completely visible position equals itemCount - 1, for example 20
        // items with position 19. With any other layout manager the fields keep their older
        // values, starting at 0 and 0, which the inequality blocks.
        if(scrolling && itemCount != lastVisibleItem){
            if (lastVisibleItem == itemCount -1){
                onLoadMore(itemCount, lastVisibleItem);
            }
        }
    }
}
