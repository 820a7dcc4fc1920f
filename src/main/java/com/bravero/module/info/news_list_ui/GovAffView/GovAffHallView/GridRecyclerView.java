package com.bravero.module.info.news_list_ui.GovAffView.GovAffHallView;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.bravero.common_recyclerview_adapter.RecyclerViewAdapter;

/**
 * The government affairs hall's grid: two columns, with its own adapter and the two-column
 * spacing of GridItemDecoration.
 */
public class GridRecyclerView extends RecyclerView {
    private RecyclerViewAdapter adapter;

    public GridRecyclerView(Context context) {
        this(context, null);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new GridLayoutManager(context, 2));
        setAdapter(new RecyclerViewAdapter(this));
        addItemDecoration(new GridItemDecoration(0, 0, 0));
    }

    public void setAdapter(RecyclerViewAdapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter);
    }

    @Override
    public RecyclerViewAdapter getAdapter() {
        return adapter;
    }
}
