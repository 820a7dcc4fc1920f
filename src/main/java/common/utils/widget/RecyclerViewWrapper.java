/*
 * Wraps a RecyclerView in a layout inflated from recycler_view_wrapper, along with a
 * SwipeRefreshWrapper, a loading layout and stubs for an error view and an empty view, and passes
 * common list calls through to the inner RecyclerView. The constructors that take attributes read
 * the UltimateRecyclerview attributes before initViews, which then applies the padding and
 * clipping values to the list. showErrorView and showEmptyView each hide the other and the loading
 * layout, and inflate their stub on first use. Scroll fields pass through SavedStateScrolling on
 * save and restore, and an optional scroll listener snaps the top item fully open or closed.
 */
package common.utils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.bravero.resources.AppResources;
import com.bravero.resources.AppResources.AppIdResources;
import com.bravero.resources.AppResources.AppLayoutResources;
import com.bravero.resources.AppResources.AppStyleable;

import common.utils.utils.SavedStateScrolling;
import common.utils.widget.materialRefresh.SwipeRefreshWrapper;

public class RecyclerViewWrapper extends FrameLayout {

    /**
     * Looked up by id list in the inflated layout; the pass-through methods use it without a null
     * check, so the layout must contain it.
     */
    public RecyclerView recyclerView;
    /**
     * Held alongside the list's own adapter so the bounce listener can cache the BaseRVAdapter
     * instance.
     */
    private BaseRVAdapter adapter;
    private boolean isLoading = false;
    //scroller 位置
    private int firstVisiblePosition;
    private int lastVisiblePosition;
    /**
     * savedOffset through itemPositions are set only from a restored SavedStateScrolling and
     * copied back unchanged on save, so restored values survive the next save.
     */
    private int savedOffset = -1;
    private int savedFirstPosition;
    private int savedDx;
    private int savedDy;
    private int savedScrollY;
    private SparseIntArray itemPositions = new SparseIntArray();


    /**
     * Disabled in initViews; only setDefaultOnRefreshListener turns it on.
     */
    public SwipeRefreshWrapper swipeRefresh;
    /**
     * Stays null unless recyclerviewDefaultSwipeColor names an int array resource.
     */
    protected int[] swipeColors = null;
    private OnLoadMoreListener onLoadMoreListener;

    private int firstItem = 0;
    private int lastItem = 0;
    private int scrollDistance = 0;
    private boolean isFullData = false;


    /**
     * The one-argument constructor skips readAttributes, so padding is 0 rather than -1 there and
     * initViews sets all four sides of the list to 0.
     */
    protected int padding;
    protected int paddingTop;
    protected int paddingBottom;
    protected int paddingLeft;
    protected int paddingRight;
    protected boolean clipToPadding;
    protected int scrollbars;


    private int emptyViewResId;
    private View emptyView;
    /**
     * Each stub is inflated once, by the first showEmptyView or showErrorView; after that the
     * matching view field is non-null and is reused.
     */
    private ViewStub emptyViewStub;
    private View errorView;
    private ViewStub errorViewStub;
    /**
     * Kept so a listener set before the error stub is inflated is attached when showErrorView
     * inflates it.
     */
    private View.OnClickListener errorClickListener;
    private View loadingLayout;


    /**
     * When scrolling stops, this snaps the vertical offset to either 0 or headerHeight. With
     * headerHeight 200, stopping at 80 scrolls back to 0 and stopping at 150 scrolls on by 50 to
     * 200. An offset of exactly headerHeight / 2 (integer division), or one at or beyond
     * headerHeight, is left alone. headerHeight is the top item's height, read when scrolling stops
     * while that item is laid out.
     */
    private RecyclerView.OnScrollListener topBounceListener = new RecyclerView.OnScrollListener() {
        // Filled from the outer adapter field on the first onScrolled that finds it null.
        RecyclerView.Adapter cachedAdapter;

        float lastDy;
        // Starts at -1 and is re-read from the scroll offset whenever it is -1 or 0.
        volatile int lastScrollY = -1;
        boolean pendingTop = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Reads the wrapped list's state rather than the callback argument; they are the same
            // list when the listener was added through setTopItemBounceable.
            if (RecyclerViewWrapper.this.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                // Position 0 is found only while it is laid out, so headerHeight keeps its last
                // value once the top item has scrolled off.
                View top = RecyclerViewWrapper.this.recyclerView.getLayoutManager().findViewByPosition(0);
                if (top != null) {
                    headerHeight = top.getHeight();
                }
                float y = RecyclerViewWrapper.this.recyclerView.computeVerticalScrollOffset();
                // With headerHeight still 0, no offset matches either branch, so nothing snaps
                // until the top item has been measured.
                if (y < headerHeight / 2) {
                    // Scrolling by the negated offset brings the list back to offset 0.
                    RecyclerViewWrapper.this.recyclerView.smoothScrollBy(0, (int) -y);
                } else if (y > headerHeight / 2 && y < headerHeight) {
                    RecyclerViewWrapper.this.recyclerView.smoothScrollBy(0, (int) (headerHeight - y));
                }

                if (y == lastScrollY && pendingTop) {
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (cachedAdapter == null) {
                try {
                    cachedAdapter = adapter;
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
            }

            // Re-read on every scroll while the stored value is 0, so it settles on the first
            // non-zero offset seen.
            if (lastScrollY == -1 || lastScrollY == 0) {
                lastScrollY = RecyclerViewWrapper.this.recyclerView.computeVerticalScrollOffset();
            }
            lastDy = dy;

            if (RecyclerViewWrapper.this.recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                float y = RecyclerViewWrapper.this.recyclerView.computeVerticalScrollOffset();
                if (lastDy > 0 && y >= headerHeight && !pendingTop) {
                }
            }

        }

    };

    /**
     * Written only by topBounceListener; 0 until the top item is seen when a scroll stops.
     */
    private int headerHeight;

    public void setRecylerViewBackgroundColor(int color) {
        recyclerView.setBackgroundColor(color);
    }

    /**
     * true adds topBounceListener to the list and false removes it; the field is set at
     * construction, so the null check always passes.
     */
    public void setTopItemBounceable(boolean val) {
        if (topBounceListener != null) {
            if (val) recyclerView.addOnScrollListener(topBounceListener);
            else recyclerView.removeOnScrollListener(topBounceListener);
        }
    }

    /**
     * Adds the view to the RecyclerViewHeader in the inflated layout and attaches that header to
     * the list; if the layout has no such header, the view is dropped without error.
     */
    public void setRecyclerViewHead(View view) {
        RecyclerViewHeader head = (RecyclerViewHeader) findViewById(AppIdResources.recycler_view_header);
        if (head != null) {
            head.addView(view);
            head.attachTo(recyclerView);
        }
    }

    public RecyclerViewWrapper(Context context) {
        super(context);
        initViews();
    }

    public RecyclerViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read first because initViews applies their padding and clipping
        // values.
        readAttributes(attrs);
        initViews();
    }

    public RecyclerViewWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initViews();
    }

    protected void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this as root, the inflated children are attached to this FrameLayout, so
        // findViewById on this or on the returned view searches the same tree.
        View view = inflater.inflate(AppLayoutResources.recycler_view_wrapper, this);

        recyclerView = (RecyclerView) view.findViewById(AppIdResources.list);
        swipeRefresh = (SwipeRefreshWrapper) view.findViewById(AppIdResources.swipe_refresh_layout);
        errorViewStub = (ViewStub) view.findViewById(AppIdResources.error_view_stub);
        emptyViewStub = (ViewStub) view.findViewById(AppIdResources.empty_view_stub);
        // Pull-to-refresh stays off until a refresh listener is supplied.
        swipeRefresh.setEnabled(false);
        loadingLayout = findViewById(AppIdResources.loading_layout);

        if (recyclerView != null) {
            recyclerView.setClipToPadding(clipToPadding);
            // 未设置统一padding时默认值-1.1f被截断为-1
            if (padding != -1) {
                recyclerView.setPadding(padding, padding, padding, padding);
            } else {
                recyclerView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
        }
    }


    /**
     * Every dimension is cast to int, which truncates fractions; the TypedArray is recycled in
     * finally even if a lookup throws.
     */
    protected void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AppResources.AppStyleable.UltimateRecyclerview);
        try {
            padding = (int) typedArray.getDimension(AppStyleable.UltimateRecyclerview_recyclerviewPadding, -1.1f);
            paddingTop = (int) typedArray.getDimension(AppStyleable.UltimateRecyclerview_recyclerviewPaddingTop, 0.0f);
            paddingBottom =
                    (int) typedArray.getDimension(AppStyleable.UltimateRecyclerview_recyclerviewPaddingBottom, 0.0f);
            paddingLeft = (int) typedArray.getDimension(AppStyleable.UltimateRecyclerview_recyclerviewPaddingLeft, 0.0f);
            paddingRight = (int) typedArray.getDimension(AppStyleable.UltimateRecyclerview_recyclerviewPaddingRight, 0.0f);
            clipToPadding = typedArray.getBoolean(AppStyleable.UltimateRecyclerview_recyclerviewClipToPadding, false);
            emptyViewResId = typedArray.getResourceId(AppStyleable.UltimateRecyclerview_recyclerviewEmptyView, 0);
            scrollbars = typedArray.getInt(AppStyleable.UltimateRecyclerview_recyclerviewScrollbars, 0);

            final int swipeColorsId = typedArray.getResourceId(AppStyleable.UltimateRecyclerview_recyclerviewDefaultSwipeColor,
                    0);
            if (swipeColorsId != 0) {
                swipeColors = getResources().getIntArray(swipeColorsId);
            }
        } finally {
            typedArray.recycle();
        }
    }


    public void addItemDecoration(RecyclerView.ItemDecoration recyclerViewDecoration) {
        recyclerView.addItemDecoration(recyclerViewDecoration);
    }

    /**
     * Enables swipe refresh and hands it the listener wrapped by RefreshListenerWrapper.create
     * instead of the listener itself.
     */
    public void setDefaultOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {

        swipeRefresh.setEnabled(true);
        swipeRefresh.setOnRefreshListener(RefreshListenerWrapper.create(listener));
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefresh.setRefreshing(refreshing);
    }

    public interface OnLoadMoreListener {

    }

    public void setIsFullData(boolean isFullData) {
        this.isFullData = isFullData;
    }


    public void setErrorViewClickListener(View.OnClickListener errorLayoutClickListener) {
        errorClickListener = errorLayoutClickListener;
        if (errorView != null) {
            errorView.setOnClickListener(errorLayoutClickListener);
        }
    }

    /**
     * Hides an inflated error view but leaves an empty view as it is.
     */
    public void showLoading() {
        loadingLayout.setVisibility(VISIBLE);
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
    }

    /**
     * Checks visibility first, so setVisibility is called only when the loading layout is not
     * already GONE.
     */
    public void hideLoading() {
        if (loadingLayout.getVisibility() != View.GONE) {
            loadingLayout.setVisibility(GONE);
        }
    }

    /**
     * ViewStub.inflate can be used only once, so later calls reuse errorView and only toggle
     * visibility.
     */
    public void showErrorView() {
        if (errorView == null) {
            errorView = errorViewStub.inflate();
            if (errorClickListener != null) {
                errorView.setOnClickListener(errorClickListener);
            }
        }
        errorView.setVisibility(VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
        loadingLayout.setVisibility(GONE);
    }

    public void showEmptyView() {
        if (emptyView == null) {
            emptyView = emptyViewStub.inflate();
        }
        emptyView.setVisibility(VISIBLE);
        loadingLayout.setVisibility(GONE);
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }


    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    /**
     * A null adapter clears the list and registers no observer. Each non-null call registers a new
     * observer on that adapter, and all five change callbacks forward to onDataChanged after
     * calling super.
     */
    public void setAdapter(BaseRVAdapter adaper) {
        this.adapter = adaper;
        recyclerView.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    super.onItemRangeChanged(positionStart, itemCount);
                    onDataChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);
                    onDataChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    super.onItemRangeRemoved(positionStart, itemCount);
                    onDataChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                    onDataChanged();
                }

                @Override
                public void onChanged() {
                    super.onChanged();
                    onDataChanged();
                }
            });
        }
    }

    private void onDataChanged() {
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        recyclerView.setHasFixedSize(hasFixedSize);
    }

    /**
     * Casts the state without checking, so it must be the SavedStateScrolling built by
     * onSaveInstanceState; the wrapped super state is passed up after the fields are copied.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {

        SavedStateScrolling ss = (SavedStateScrolling) state;
        savedFirstPosition = ss.firstPosition;
        savedOffset = ss.offset;
        savedDx = ss.dx;
        savedDy = ss.dy;
        savedScrollY = ss.scrollY;
        itemPositions = ss.itemPositions;
        super.onRestoreInstanceState(ss.getSuperState());
    }


    @Override
    public Parcelable onSaveInstanceState() {
        // The parent's state is wrapped so the FrameLayout can still restore its own state from
        // getSuperState.
        Parcelable superState = super.onSaveInstanceState();
        SavedStateScrolling ss = new SavedStateScrolling(superState);
        ss.firstPosition = savedFirstPosition;
        ss.offset = savedOffset;
        ss.dx = savedDx;
        ss.dy = savedDy;
        ss.scrollY = savedScrollY;
        ss.itemPositions = itemPositions;
        return ss;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public Pair<Integer, Integer> getVisibleDataPosition() {
        return new Pair(firstVisiblePosition, lastVisiblePosition);
    }


    /**
     * Calls onRefresh on the given listener; a null listener throws NullPointerException.
     */
    static void onRefresh(SwipeRefreshLayout.OnRefreshListener listener) {
        listener.onRefresh();
    }
}
