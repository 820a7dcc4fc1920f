/*
 * A horizontally scrolling RecyclerView that sets up its own linear layout manager, adapter and
 * spacing decoration in its constructor. While attached to a window it is registered on QEventBus
 * and receives ScrollDistanceEvent. When scrolling has been turned on through setScrollStatus and
 * the marker view from setViewMark is at least partly on screen, it scrolls sideways by three
 * times the event's distance. The adapter is also kept in a field, so getAdapter returns it as a
 * HorizontalRecyclerViewAdapter without a cast.
 */
package com.bravero.module.info.news_list_ui.TimeColumnView;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.bravero.base_utilities.BTimeUtils;
import com.bravero.common_recyclerview_adapter.HorizontalRecyclerViewAdapter;

import common.utils.eventbus.QEventBus;
import common.utils.eventbus.ui.UiEventMessages;
import common.utils.widget.decoration.SpacingItemDecoration;

public class HorizontalRecyclerView extends RecyclerView {
    private HorizontalRecyclerViewAdapter adapter;
    private View viewMark;
    /**
     * Off by default, so bus events cause no scrolling until setScrollStatus(true) is called.
     */
    private boolean scrollEnabled = false;
    private LinearLayoutManager layoutManager;

    public HorizontalRecyclerView(Context context) {
        this(context, null);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        // Overload resolution picks the more specific setAdapter(HorizontalRecyclerViewAdapter)
        // below, so the adapter field is filled as well as the superclass's.
        setAdapter(new HorizontalRecyclerViewAdapter(this));
        addItemDecoration(new SpacingItemDecoration(8, 0, BTimeUtils.DisplayUtils.dpToPx(0.0F), BTimeUtils.DisplayUtils.dpToPx(10.0F),
                BTimeUtils.DisplayUtils.dpToPx(0.0F), BTimeUtils.DisplayUtils.dpToPx(10.0F)));
    }

    public void setScrollStatus(boolean enabled) {
        scrollEnabled = enabled;
    }

    public void setViewMark(View view){
        viewMark = view;
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration lasts only while the view is attached; onDetachedFromWindow unregisters it,
        // so events stop reaching a view that is off the window.
        QEventBus.getEventBus().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        QEventBus.getEventBus().unregister(this);
    }

    /**
     * getGlobalVisibleRect returns false when no part of the marker is visible, so no scroll
     * happens then. A distance of 20 gives smoothScrollBy(60, 0): 60 pixels along the horizontal
     * axis and none vertically.
     */
    public final void onEventMainThread(final UiEventMessages.ScrollDistanceEvent event) {
        if (scrollEnabled) {
            Rect rect = new Rect();
            if (viewMark.getGlobalVisibleRect(rect)) {
                // Posting with a 0 delay runs the scroll as a later message on the main thread,
                // not inside the event callback.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        smoothScrollBy(event.distance * 3, 0);
                    }
                }, 0);
            }
        }
    }

    public void setAdapter(HorizontalRecyclerViewAdapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter);
    }

    /**
     * Returns the field, which matches the superclass's adapter only while every adapter change
     * goes through setAdapter(HorizontalRecyclerViewAdapter).
     */
    @Override
    public HorizontalRecyclerViewAdapter getAdapter() {
        return adapter;
    }
}
