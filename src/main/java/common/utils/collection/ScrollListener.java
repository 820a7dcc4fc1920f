/*
 * Tracks scrolling for a CollectionViewDelegate through the delegate's shared scrolling flag. Each
 * scroll step sets the flag and, while the view is visible on screen, updates the shown-item log.
 * When the list goes idle after a drag or a scroll step, it schedules a report of the visible
 * items 1500 ms later on the io scheduler and clears the flag.
 */
package common.utils.collection;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import common.utils.common_collection_view.CommonCollectionView;

import rx.Observable;
import rx.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

class ScrollListener extends CommonCollectionView.CollectionListener {
    final CollectionViewDelegate delegate;

    ScrollListener(CollectionViewDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onScrollStateChanged(View recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            delegate.scrolling = true;
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // scrolling is set here once a drag began or the list scrolled since the last idle.
            if (delegate.scrolling) {
                // report the items shown after the list stops scrolling
                Observable.just(0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .delay(1500, TimeUnit.MILLISECONDS)
                        .subscribe(ScrollSettleAction.create(this));
            }
            // Clearing the flag after scheduling means a later idle event with no movement in
            // between schedules nothing.
            delegate.scrolling = false;
        }
    }

    @Override
    public void onScrolled(View view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        delegate.scrolling = true;
        // getGlobalVisibleRect returns false when no part of the view is visible on screen, so
        // scrolling while off screen is not logged.
        if (view.getGlobalVisibleRect(new Rect())) {
            delegate.dispatchVisibleItemsChange();
        }
    }

}
