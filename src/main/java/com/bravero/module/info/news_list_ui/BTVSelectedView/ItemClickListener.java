package com.bravero.module.info.news_list_ui.BTVSelectedView;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A tap on a cell of the BTV selection grid opens its news item.
 */
final class ItemClickListener implements View.OnClickListener {
    private final BTVSelectedViewObject.NewsItemAdapter adapter;
    private final int position;

    private ItemClickListener(BTVSelectedViewObject.NewsItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    static View.OnClickListener create(BTVSelectedViewObject.NewsItemAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        return new ItemClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClick(position, view);
    }
}
