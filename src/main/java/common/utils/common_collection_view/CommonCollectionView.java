package common.utils.common_collection_view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's list view: a pull-to-refresh list of view objects (a CollectionView, RecyclerView
 * backed) with a footer row, and over it the loading, error or empty view of the content state.
 * Loading more is asked of the LoadMoreListener when the list is scrolled near its end (scroll
 * mode) or when the footer row comes into view while idle (footer mode).
 */
public class CommonCollectionView extends FrameLayout {

    /** Loading states (setLoadingState). */
    private static final int STATE_LOADING = 0;
    private static final int STATE_CONTENT = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_EMPTY = 3;

    /** How many rows before the end a scroll asks for more. */
    private static final int SCROLL_LOAD_MORE_AHEAD = 2;

    /** Asked for more items: by scrolling near the end, or by the footer coming into view. */
    public interface LoadMoreListener {
        void onScrollLoadMore(int itemsCount, int maxLastVisiblePosition);

        void onFooterLoadMore(int itemsCount);
    }

    /** The list's scrolling; the view is the native list view. */
    public abstract static class CollectionListener {
        public void onScrollStateChanged(View view, int newState) {
        }

        public void onScrolled(View view, int dx, int dy) {
        }
    }

    /** What the native list view reports to its CommonCollectionView. */
    public interface CollectionAction {
        /** The data set changed. */
        void run();

        /** A refresh was asked for. */
        void refresh();

        /** Items changed in a range (start, count). */
        void changeSpan(Integer positionStart, Integer itemCount);

        /** Items moved (from, to, count). */
        void applyTriple(int fromPosition, int toPosition, int itemCount);

        /** Items were inserted or removed in a range (start, count). */
        void changeRange(Integer positionStart, Integer itemCount);

        /** The list was scrolled: its row count and last visible row. */
        void setPair(int itemCount, int lastVisiblePosition);
    }

    private SwipeRefreshLayout refreshLayout;
    private CollectionView collectionView;
    private CollectionItems footerView;
    private FrameLayout stateContainer;
    private View loadingView;
    private View errorView;
    private View emptyView;
    private int emptyLayoutId;
    private View.OnClickListener emptyViewClickListener;
    private View.OnClickListener errorViewClickListener;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private LoadMoreListener loadMoreListener;
    private boolean footerLoadMore;
    private int loadingState = STATE_CONTENT;
    private int lastLoadMorePosition = -1;

    public CommonCollectionView(Context context) {
        super(context);
        initialize();
    }

    public CommonCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public CommonCollectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /** Builds the list, its footer and the state views; later calls do nothing. */
    public void initialize() {
        if (collectionView != null) {
            return;
        }
        Context context = getContext();
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.setEnabled(false);
        final Action action = new Action();
        refreshLayout.setOnRefreshListener(() -> RefreshAction.getInstance().call(action));
        addView(refreshLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        collectionView = CollectionViewFactory.create(0, context);
        refreshLayout.addView(collectionView.getView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        footerView = new CollectionItems(context);
        collectionView.setDataSource(footerView, false);
        collectionView.setAction(action);

        stateContainer = new FrameLayout(context);
        stateContainer.setVisibility(GONE);
        addView(stateContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public FooterCapableAdapter getAdapter() {
        return collectionView == null ? null : collectionView.getCommonAdapter();
    }

    public CollectionItems getFooterView() {
        return footerView;
    }

    public void addCollectionListener(CollectionListener listener) {
        collectionView.setListener(listener);
    }

    public void setCollectionListener(CollectionListener listener) {
        addCollectionListener(listener);
    }

    public int getFirstVisibleItemIdx() {
        return collectionView.getFirstVisibleItemIdx();
    }

    public int getLastVisibleItemIdx() {
        return collectionView.getLastVisibleItemIdx();
    }

    public void scrollToPosition(int position, boolean smooth) {
        collectionView.scrollTo(position, smooth);
    }

    public void setColumnNum(int columnNum) {
        collectionView.setSpanCount(columnNum);
    }

    /** Pull-to-refresh calls the listener (and is on while one is set). */
    public void setDefaultOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshListener = listener;
        refreshLayout.setEnabled(listener != null);
    }

    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
        lastLoadMorePosition = -1;
    }

    /** More is asked for when the list is scrolled near its end. */
    public void useScrollLoadMore() {
        footerLoadMore = false;
    }

    /** More is asked for when the footer row comes into view while idle. */
    public void useFooterLoadMore() {
        footerLoadMore = true;
    }

    /** The layout shown when the list is empty. */
    public void setEmptyView(int layoutId) {
        emptyLayoutId = layoutId;
        emptyView = null;
        if (loadingState == STATE_EMPTY) {
            showState(STATE_EMPTY);
        }
    }

    public void setEmptyViewClickListener(View.OnClickListener listener) {
        emptyViewClickListener = listener;
        if (emptyView != null) {
            emptyView.setOnClickListener(listener);
        }
    }

    public void setErrorViewClickListener(View.OnClickListener listener) {
        errorViewClickListener = listener;
        if (errorView != null) {
            errorView.setOnClickListener(listener);
        }
    }

    /** 0 loading, 1 content, 2 error, 3 empty. */
    public void setLoadingState(int state) {
        loadingState = state;
        showState(state);
    }

    private void showState(int state) {
        stateContainer.removeAllViews();
        View stateView;
        switch (state) {
            case STATE_LOADING:
                stateView = getLoadingView();
                break;
            case STATE_ERROR:
                stateView = getErrorView();
                break;
            case STATE_EMPTY:
                stateView = getEmptyView();
                break;
            default:
                stateView = null;
                break;
        }
        if (stateView == null) {
            stateContainer.setVisibility(GONE);
        } else {
            if (stateView.getParent() instanceof ViewGroup) {
                ((ViewGroup) stateView.getParent()).removeView(stateView);
            }
            stateContainer.addView(stateView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            stateContainer.setVisibility(VISIBLE);
        }
    }

    private View getLoadingView() {
        if (loadingView == null) {
            FrameLayout frame = new FrameLayout(getContext());
            frame.addView(new ProgressBar(getContext()), new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loadingView = frame;
        }
        return loadingView;
    }

    private View getErrorView() {
        if (errorView == null) {
            errorView = createTextView("加载失败，点击重试");
            errorView.setOnClickListener(errorViewClickListener);
        }
        return errorView;
    }

    private View getEmptyView() {
        if (emptyView == null) {
            emptyView = emptyLayoutId != 0
                    ? LayoutInflater.from(getContext()).inflate(emptyLayoutId, stateContainer, false)
                    : createTextView("暂无内容");
            emptyView.setOnClickListener(emptyViewClickListener);
        }
        return emptyView;
    }

    private TextView createTextView(String text) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        return textView;
    }

    final void onScrolledTo(int itemCount, int lastVisiblePosition) {
        FooterCapableAdapter adapter = getAdapter();
        if (loadMoreListener == null || adapter == null || lastVisiblePosition < 0 || lastVisiblePosition == lastLoadMorePosition) {
            return;
        }
        int dataCount = adapter.getDataItemCount();
        if (dataCount == 0) {
            return;
        }
        if (footerLoadMore) {
            if (adapter.hasFooter() && lastVisiblePosition >= itemCount - 1
                    && footerView.getStatus() == CollectionItems.FooterStatus.idle) {
                lastLoadMorePosition = lastVisiblePosition;
                loadMoreListener.onFooterLoadMore(dataCount);
            }
        } else if (lastVisiblePosition >= itemCount - 1 - SCROLL_LOAD_MORE_AHEAD) {
            lastLoadMorePosition = lastVisiblePosition;
            loadMoreListener.onScrollLoadMore(itemCount, lastVisiblePosition);
        }
    }

    /** Receives what the native list view reports. */
    private final class Action implements CollectionAction {
        @Override
        public void run() {
            lastLoadMorePosition = -1;
        }

        @Override
        public void refresh() {
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }

        @Override
        public void changeSpan(Integer positionStart, Integer itemCount) {
        }

        @Override
        public void applyTriple(int fromPosition, int toPosition, int itemCount) {
        }

        @Override
        public void changeRange(Integer positionStart, Integer itemCount) {
            lastLoadMorePosition = -1;
        }

        @Override
        public void setPair(int itemCount, int lastVisiblePosition) {
            onScrolledTo(itemCount, lastVisiblePosition);
        }
    }
}
