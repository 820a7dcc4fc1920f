package common.utils.recycler_view_pager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal list of view objects that pages: with setAsViewPager a fling or drag settles on a
 * page (one item, or span items), with setAsGallery on the item nearest the middle. Page changes
 * go to the OnPageChangedListeners.
 */
public class RecyclerViewPager extends RecyclerView {

    public interface OnPageChangedListener {
        void onPageChanged(int oldPosition, int newPosition);
    }

    private final PagerAdapterWrapper pagerAdapter;
    private final LinearLayoutManager layoutManager;
    private final List<OnPageChangedListener> pageChangedListeners = new ArrayList<>();
    private SnapHelper snapHelper;
    private boolean asViewPager;
    private boolean asGallery;
    private boolean singlePageFling;
    private int span = 1;
    private int currentPosition;

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        pagerAdapter = createAdapter();
        setAdapter(pagerAdapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position == NO_POSITION) {
                        position = layoutManager.findFirstVisibleItemPosition();
                    }
                    updateCurrentPosition(position);
                }
            }
        });
    }

    /** The adapter the pager shows its view objects with. */
    protected PagerAdapterWrapper createAdapter() {
        return new PagerAdapterWrapper(this, null);
    }

    @Override
    public PagerAdapterWrapper getAdapter() {
        return pagerAdapter;
    }

    public void setSpan(int span) {
        this.span = span;
        pagerAdapter.setSpan(span);
    }

    int getSpan() {
        return span;
    }

    public void setAsViewPager(boolean asViewPager) {
        this.asViewPager = asViewPager;
        updateSnapHelper();
    }

    public void setAsGallery(boolean asGallery) {
        this.asGallery = asGallery;
        updateSnapHelper();
    }

    /** Whether a fling moves one page at most. */
    public void setSinglePageFling(boolean singlePageFling) {
        this.singlePageFling = singlePageFling;
        updateSnapHelper();
    }

    private void updateSnapHelper() {
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
            snapHelper = null;
        }
        if (asViewPager || asGallery) {
            snapHelper = singlePageFling || !asGallery ? new PagerSnapHelper() : new LinearSnapHelper();
            snapHelper.attachToRecyclerView(this);
        }
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        pageChangedListeners.add(listener);
    }

    /** The position of the item (of the data, for a looping pager) the pager is on. */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /** The adapter position the pager is on. */
    int getCurrentAdapterPosition() {
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        return position == NO_POSITION ? Math.max(layoutManager.findFirstVisibleItemPosition(), 0) : position;
    }

    /** Maps an adapter position to the item's position. */
    protected int toItemPosition(int adapterPosition) {
        return adapterPosition;
    }

    final void updateCurrentPosition(int adapterPosition) {
        if (adapterPosition == NO_POSITION) {
            return;
        }
        int position = toItemPosition(adapterPosition);
        if (position != currentPosition) {
            int oldPosition = currentPosition;
            currentPosition = position;
            for (OnPageChangedListener listener : new ArrayList<>(pageChangedListeners)) {
                listener.onPageChanged(oldPosition, position);
            }
        }
    }

    /** Scrolls to the next item. */
    public void scrollToNext() {
        smoothScrollToPosition(getCurrentAdapterPosition() + 1);
    }

    /** Scrolls to the next page (span items on). */
    public void scrollToNextPage() {
        smoothScrollToPosition(getCurrentAdapterPosition() + span);
    }
}
