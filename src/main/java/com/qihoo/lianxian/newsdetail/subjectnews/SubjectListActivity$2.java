/*
 * Scroll listener for the subject list that acts on an accumulated vertical offset kept in the
 * activity. For subject type 3 it shows or hides the mini player when that offset crosses the
 * header video's height. It fades the toolbar and its divider in over the first 300 pixels and
 * swaps the back and share icons between light and dark variants. When scrolling comes to rest it
 * gathers the visible items and hands the ones not yet reported to the activity's reporting
 * method. Only this listener changes scrollOffset, by adding each dy.
 */
package com.qihoo.lianxian.newsdetail.subjectnews;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;

import com.bravero.bjtime.R;
import com.bravero.log.TraceLog;

import rx.Observable;
import rx.schedulers.Schedulers;

import java.util.List;

class SubjectListActivity$2 extends RecyclerView.OnScrollListener {
    /**
     * Holding the activity lets the listener read and write its package-level fields, such as
     * scrollOffset, adapter and toolbarImage, directly.
     */
    final SubjectListActivity activity;

    SubjectListActivity$2(SubjectListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        float opacity;
        super.onScrolled(recyclerView, dx, dy);
        // The previous offset is kept so the checks below fire only on the scroll step that
        // crosses the threshold, not on every step past it.
        int lastScrollOffset = activity.scrollOffset;
        activity.scrollOffset += dy;
        if (3 == activity.subjectType && null != activity.adapter && null != activity.adapter.getHeaderPlayerView()) {
            int videoHeight = activity.adapter.getHeaderPlayerView().getHeight();
            // Example: with a 600px header, a step from 580 to 620 shows the mini player, while a
            // later step from 620 to 700 does not, because lastScrollOffset is already past 600.
            if (activity.scrollOffset >= videoHeight && lastScrollOffset < videoHeight) {
                activity.showMiniPlayer();
            }
            // Hiding needs a crossing back (previous above the height, new at or below it) and a
            // mini player marked active.
            if (activity.scrollOffset <= videoHeight && lastScrollOffset > videoHeight
                    && activity.miniPlayerActive) {
                TraceLog.d("onScrollChangeCloseMiniPlayerAble:" + activity.miniPlayerActive);
                activity.hideMiniPlayer(false, true);
            }
        }
        // Opacity is scrollOffset / 300 capped at 1. Offset 150 gives 0.5 and alpha 127; offset
        // 450 gives 1.0 and alpha 255.
        if ((float) (((double) activity.scrollOffset) * 1.0d / 300.0d) > 1.0f) {
            opacity = 1.0f;
        } else {
            opacity = (float) (((double) activity.scrollOffset) * 1.0d / 300.0d);
        }
        int opacityInt = (int) (255.0f * opacity);
        int background = Color.argb(opacityInt, 255, 255, 255);
        int dividerColor = Color.argb(opacityInt, 225, 225, 225);
        activity.subject_list_toolbar.setBackgroundColor(background);
        activity.toolbar_divider.setBackgroundColor(dividerColor);
        // Alpha reaches 128 from offset 151 upward, where the white background is at least half
        // opaque; dark icons are used from there and light icons below it.
        if (opacityInt >= 128) {
            activity.subject_list_toolbar.setNavigationIcon(R.drawable.ic_back_dark);
            if (null != activity.toolbarImage) {
                activity.toolbarImage.setImageResource(R.drawable.ic_share_dark);
                return;
            }
            return;
        }
        if (null != activity.toolbarImage) {
            activity.toolbarImage.setImageResource(R.drawable.ic_share_light);
        }
        activity.subject_list_toolbar.setNavigationIcon(R.drawable.ic_back_light);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The new state is wrapped in an Observable and checked with isIdle before onScrollIdle
        // runs. The empty error handler drops any failure from reporting silently.
        Observable
                .just(Integer.valueOf(newState))
                .b(Schedulers.b())
                .a(Schedulers.d())
                .a(activity.n())
                .b(SubjectListActivity$2::isIdle)
                .b(this::onScrollIdle)
                .subscribe(SubjectListActivity$2::logScrollIdle, throwable -> { });
    }

    static Boolean isIdle(Integer state) {
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so only a scroll that has come to rest leads to a
        // report.
        return state.intValue() == 0;
    }

    final void onScrollIdle(Integer state) {
        // visibleItemsObservable keeps only items whose nid is not yet in the activity's
        // newsItems, so each item is reported at most once per activity.
        activity.visibleItemsObservable(activity.getVisibleItems())
                .subscribe(this::forwardItems, throwable -> { });
    }

    final void forwardItems(List items) {
        activity.reportViewedItems(items);
    }

    static void logScrollIdle(Integer state) {
        // Logs a fixed message and ignores the state value.
        TraceLog.e("\u4e13\u9898\u6253\u70b9\u4fe1\u606f\u4e0a\u4f20");
    }
}
