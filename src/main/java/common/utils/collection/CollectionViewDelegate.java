/*
 * Adapts a CommonCollectionView to the presenter's CompleteView contract by turning presenter
 * calls into adapter updates, loading-state codes, footer statuses, toasts and load-more modes.
 * attach wires error-view clicks, footer clicks and a ScrollListener, and each of those calls the
 * presenter directly, so setPresenter must come first. The delegate also remembers the visible
 * index range so it can log each item newly scrolled into view through ActionLogger. After
 * scrolling settles, it sends the visible items whose data implements ItemEventListener through an
 * Rx pipeline on the io scheduler.
 */
package common.utils.collection;

import android.content.Context;

import com.bravero.common_recyclerview_adapter.ViewObjectMatcher;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.InfoStreamContract;
import com.bravero.widget.toptoast.TopToast;
import com.bravero.widget.toptoast.TopToasts;

import common.utils.common_collection_view.CollectionItems;
import common.utils.common_collection_view.CommonCollectionView;
import common.utils.list_components.ListComponents;
import common.utils.utils.logbackup.ActionLogger;

import rx.functions.Action1;
import rx.Observable;
import rx.schedulers.Schedulers;

import java.util.List;

public class CollectionViewDelegate implements InfoStreamContract.CompleteView {
    /**
     * Holds the toast currently on screen, so that a new message or detach can dismiss it.
     */
    private TopToast toast;
    // 控制是否需要显示contentStatus
    private boolean stateEnabled = true;

    /**
     * Visible indexes recorded by dispatchVisibleItemsChange, where -1 means nothing has been
     * recorded yet; getVisibleItems also writes lastLastPosition.
     */
    public int lastFirstPosition = -1;
    public int lastLastPosition = -1;
    /**
     * Set by ScrollListener when a drag starts and on every onScrolled, and cleared on idle.
     */
    boolean scrolling = false;

    private CommonCollectionView recyclerViewWrapper;

    private Action1<Integer> statusListener = null;

    /**
     * Package-private so that ClickListener and RefreshListener can read it directly; it stays
     * null until setPresenter is called.
     */
    InfoStreamContract.ListPresenter presenter;

    static {
        // Runs once, when the class loads, before any delegate exists.
        ListComponents.init();
    }


    public CollectionViewDelegate(CommonCollectionView commonCollectionView) {
        this.recyclerViewWrapper = commonCollectionView;
    }

    @Override
    public void setPresenter(InfoStreamContract.ListPresenter presenter) {
        bindPresenter(presenter);
    }

    @Override
    public void attach() {
        recyclerViewWrapper.setErrorViewClickListener(ClickListener.create(this));
        // An idle footer click returns false and is left unhandled, while error and loading clicks
        // both request the next page and return true.
        getFooterView().setFooterListener(new CollectionItems.FooterListener() {
            @Override
            public boolean onIdleClick() {
                return false;
            }

            @Override
            public boolean onErrorClick() {

                presenter.loadMore();
                return true;
            }

            @Override
            public boolean onLoadingClick() {
                presenter.loadMore();
                return true;
            }
        });

        recyclerViewWrapper.addCollectionListener(new ScrollListener(this));
    }

    @Override
    public void detach() {
        if(toast != null){
            toast.dismiss();
        }
    }

    @Override
    public void onResume() {
        if(recyclerViewWrapper != null && recyclerViewWrapper.getAdapter() != null) {
            recyclerViewWrapper.getAdapter().onResume();
        }
    }

    @Override
    public void onPause() {
        if(recyclerViewWrapper != null && recyclerViewWrapper.getAdapter() != null) {
            recyclerViewWrapper.getAdapter().onPause();
        }
    }

    @Override
    public Context getContext() {
        return recyclerViewWrapper.getContext();
    }

    public void bindPresenter(InfoStreamContract.ListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setViewObjects(List<ViewObject> viewObjectList, boolean animation) {

        if(recyclerViewWrapper != null && recyclerViewWrapper.getAdapter() != null) {
            recyclerViewWrapper.getAdapter().setViewObjects(viewObjectList,animation);
            // A full notifyDataSetChanged is forced only on the non-animated path.
            if(!animation) {
                recyclerViewWrapper.getAdapter().notifyDataSetChanged();
            }

        }

    }

    @Override
    public List<ViewObject> getViewObjects() {
        return recyclerViewWrapper.getAdapter().getViewObjects();

    }

    @Override
    public void setProgressVisible(boolean visible) {
        recyclerViewWrapper.setRefreshing(visible);
    }

    @Override
    public void showMessage(String message) {
        // Messages are dropped while the view is not shown, and any earlier toast is closed before
        // the new one appears.
        if(recyclerViewWrapper!=null && recyclerViewWrapper.isShown()){
            if(toast != null){
                toast.dismiss();
            }
            toast = TopToasts.make(recyclerViewWrapper, message);
        }
    }

    @Override
    public void setContentStatus(int state) {
        // The presenter's codes are remapped before reaching the view: 0→0, 1→2, 2→3 and 3→1, and
        // any other value is ignored; for example, ClickListener's 0 sets loading state 0.
        if(!stateEnabled || recyclerViewWrapper == null) {
            return;
        }

        switch (state) {
            case 0:
                recyclerViewWrapper.setLoadingState(0);
                break;
            case 1:
                recyclerViewWrapper.setLoadingState(2);
                break;
            case 2:
                recyclerViewWrapper.setLoadingState(3);
                break;
            case 3:
                recyclerViewWrapper.setLoadingState(1);
                break;
        }
    }

    @Override
    public void setFooterStatus(int state) {
        if(recyclerViewWrapper == null || recyclerViewWrapper.getAdapter()==null) {
            return;
        }
        // Codes 0–3 map to loading, error, idle and full; any other code leaves the footer as it
        // is, but the listener below still receives the raw value.
        switch (state) {
            case 0:
                getFooterView().setStatus(CollectionItems.FooterStatus.loading);
                break;
            case 1:
                getFooterView().setStatus(CollectionItems.FooterStatus.error);
                break;
            case 2:
                getFooterView().setStatus(CollectionItems.FooterStatus.idle);
                break;
            case 3:
                getFooterView().setStatus(CollectionItems.FooterStatus.full);
                break;
        }

        if(statusListener != null) {
            statusListener.call(state);
        }
    }

    public CollectionItems getFooterView() {
        return recyclerViewWrapper.getFooterView();
    }

    @Override
    public void scrollTo(int position) {
        if(recyclerViewWrapper != null) {
            recyclerViewWrapper.scrollToPosition(position, false);
        }
    }

    @Override
    public void showProgress() {
        if (recyclerViewWrapper != null) {
            // Only installs the pull-to-refresh handler that reloads remotely; it does not turn
            // the refresh indicator on.
            recyclerViewWrapper.setDefaultOnRefreshListener(RefreshListener.create(this));
        }
    }

    @Override
    public void showFooterNoMore() {
        // Switches to scroll-triggered paging, where reaching the end calls loadMore and the
        // footer callback does nothing.
        recyclerViewWrapper.useScrollLoadMore();
        recyclerViewWrapper.setOnLoadMoreListener(new CommonCollectionView.LoadMoreListener() {
            @Override
            public void onScrollLoadMore(int itemsCount, int maxLastVisiblePosition) {
                presenter.loadMore();
            }

            @Override
            public void onFooterLoadMore(int itemsCount) {

            }
        });
    }

    @Override
    public void showFooterLoading() {
        // The reverse of showFooterNoMore: only the footer callback loads more, and scrolling to
        // the end does nothing.
        recyclerViewWrapper.useFooterLoadMore();
        recyclerViewWrapper.setOnLoadMoreListener(new CommonCollectionView.LoadMoreListener() {
            @Override
            public void onScrollLoadMore(int itemsCount, int maxLastVisiblePosition) {

            }

            @Override
            public void onFooterLoadMore(int itemsCount) {
                presenter.loadMore();
            }
        });
    }

    @Override
    public void insertViewObjects(int position, List<ViewObject> viewObjects, boolean animation) {
        if (recyclerViewWrapper != null && recyclerViewWrapper.getAdapter() != null) {
            recyclerViewWrapper.getAdapter().insertViewObjects(position, viewObjects, animation);
        }
    }

    @Override
    public void removeViewObject(ViewObject viewObject) {
        if (recyclerViewWrapper != null && recyclerViewWrapper.getAdapter() != null) {
            if(viewObject != null) {
                recyclerViewWrapper.getAdapter().removeViewObject(viewObject);
            }
        }
    }

    @Override
    public void setLayoutResource(int layoutId) {
        recyclerViewWrapper.setEmptyView(layoutId);
    }

    @Override
    public ViewObject findViewObject(ViewObjectMatcher viewObjectComparator) {
        // Returns null when there is no view or adapter to search.
        if(recyclerViewWrapper==null||recyclerViewWrapper.getAdapter()==null) {
            return null;
        }
        return recyclerViewWrapper.getAdapter().findViewObject(viewObjectComparator);
    }

    @Override
    public void setColumnNum(int columnNum) {
        recyclerViewWrapper.setColumnNum(columnNum);
    }

    /**
     * Clamps the reported last index to the data's last index, because the wrapper can report a
     * position beyond the data. For example, first 3, last 10 and 9 objects give last 8, and the
     * sublist covers indexes 3..8 (six items). Returns null when either index is -1 or when
     * subList throws, for instance because first lies beyond the clamped last.
     */
    private List<ViewObject> getVisibleItems() {
        int firstVisible = recyclerViewWrapper.getFirstVisibleItemIdx();
        int lastVisible = recyclerViewWrapper.getLastVisibleItemIdx();
        List<ViewObject> visibleItems = null;

        if(firstVisible == -1 || lastVisible == -1) {
            return null;
        }

        lastVisible = Math.min(lastVisible, getViewObjects().size() - 1);
        lastLastPosition = lastVisible;

        try {

            visibleItems = getViewObjects().subList(firstVisible, lastVisible + 1);

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return visibleItems;
    }

    public void reportVisibleItemsShown() {
        List<ViewObject> visibleItems = getVisibleItems();
        if (visibleItems != null) {
            // On io threads, keeps only the items whose data implements ItemEventListener and
            // calls onItemShown on each; emissions are discarded and errors are printed.
            Observable.from(visibleItems)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io()).filter(ItemShownFilter.getInstance())
                    .doOnNext(ItemShownAction.getInstance())
                    .subscribe(NoopAction.getInstance(), ErrorPrinter.getInstance());
        }
    }

    /**
     * Logs each item that enters view. Scrolling up logs only the new first item, and scrolling
     * down logs every index after the previous last, up to the new last and within the list size.
     */
    public void dispatchVisibleItemsChange() {
        int newFirstPosition = recyclerViewWrapper.getFirstVisibleItemIdx();
        int newLastPosition = recyclerViewWrapper.getLastVisibleItemIdx();

        if (newFirstPosition == -1 || newLastPosition == -1) {
            return;
        }

        // Only the single new top item is logged, even if several entered; with a last first of 5
        // and a new first of 2, only item 2 is logged.
        if (newFirstPosition < lastFirstPosition && newFirstPosition < getViewObjects().size() && newFirstPosition>=0) {
            ActionLogger.subscribeViewObjectShown(getViewObjects().get(newFirstPosition));
        }

        lastFirstPosition = newFirstPosition;

        // Stops at the end of the list; a first event past the end is handled below.
        if (newLastPosition > lastLastPosition && (newLastPosition < getViewObjects().size() || lastLastPosition != -1)) {
            // With lastLast 4, newLast 7 and size 10, this logs 5, 6 and 7; on the first event
            // (lastLast -1) it logs from index 0.
            for (int i = lastLastPosition + 1; i <= newLastPosition && i < getViewObjects().size(); i++) {
                ActionLogger.subscribeViewObjectShown(getViewObjects().get(i));
            }
        }

        // Covers a first event whose last index equals the size, one past the data, which the
        // check above rejects; it logs newFirst through size-1.
        if(lastLastPosition == -1 && newLastPosition == getViewObjects().size()) {
            for (int i = newFirstPosition; i < newLastPosition; i++) {
                ActionLogger.subscribeViewObjectShown(getViewObjects().get(i));
            }
        }

        // Stored clamped, as in getVisibleItems.
        lastLastPosition = Math.min(newLastPosition, getViewObjects().size() - 1);

    }

}
