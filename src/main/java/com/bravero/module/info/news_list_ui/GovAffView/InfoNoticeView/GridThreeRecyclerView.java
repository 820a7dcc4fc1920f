/*
 * Sets itself up at construction as a three-column grid with its own RecyclerViewAdapter and a
 * divider decoration, so a layout only has to declare it. The shorter constructors chain into the
 * three-argument one, so every creation path gets this setup.
 */
package com.bravero.module.info.news_list_ui.GovAffView.InfoNoticeView;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.bravero.common_recyclerview_adapter.RecyclerViewAdapter;

public class GridThreeRecyclerView extends RecyclerView {
    private GridLayoutManager layoutManager;
    private RecyclerViewAdapter adapter;


    public GridThreeRecyclerView(Context context) {
        this(context, null);
    }

    public GridThreeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridThreeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new GridLayoutManager(context, 3);
        setLayoutManager(layoutManager);
        setAdapter(new RecyclerViewAdapter(this));
        addItemDecoration(new GridDividerDecoration(1, Color.parseColor("#E6E6E6")));
    }

    /**
     * Keeps a typed reference alongside the base class's adapter. This lets getAdapter return
     * RecyclerViewAdapter, so callers can use its methods without a cast.
     */
    public void setAdapter(RecyclerViewAdapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter);
    }

    @Override
    public RecyclerViewAdapter getAdapter() {
        return adapter;
    }
}
