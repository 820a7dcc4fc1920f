/*
 * Drives a paged list screen. Header view objects come from a ViewObjectProvider and pages of
 * items from an InfoStreamDataSource, both loaded on the io scheduler. Raw items are turned into
 * ViewObjects through the two registries, then merged into the view's list on the main thread by a
 * MergeStrategy. Data emissions wait on a per-load subject until the header load ends.
 * lastHeaderList records which headers sit in the list, so every rebuild can strip them and put
 * the current ones back. The loading flag keeps loadData and loadMore from overlapping, and
 * destroySubject ends the chains when stop runs.
 */
package com.bravero.info_stream_architecture;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.bravero.common_recyclerview_adapter.ViewObjectMatcher;
import com.bravero.common_recyclerview_adapter.b.ActionDelegate;
import com.bravero.common_recyclerview_adapter.b.FallbackActionRouter;
import com.bravero.common_recyclerview_adapter.d.FallbackViewObjectFactory;
import com.bravero.common_recyclerview_adapter.d.ItemModuleExtractor;
import com.bravero.common_recyclerview_adapter.d.ViewObjectCreator;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.provider.DefaultHeaderProvider;
import com.bravero.info_stream_architecture.provider.ViewObjectProvider;
import com.bravero.info_stream_architecture.strategy.MergeStrategy;
import com.bravero.logger.Logger2;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 基本InfoStream实现,提供基本的View/DataSource操作
 */

public class InfoStreamPresenter implements InfoStreamContract.ListPresenter {
    /**
     * Replaced only when the constructor is given a non-null provider.
     */
    protected ViewObjectProvider headerProvider = new DefaultHeaderProvider();
    /**
     * Always the InfoStreamViewWrapper around the constructor's view, so the optional capability
     * calls are safe on any view.
     */
    public InfoStreamContract.CompleteView view;
    /**
     * Both registries are handed to toViewObjects and to the header provider; creators and actions
     * must be registered before a load for raw items to convert.
     */
    public FallbackActionRouter actionRegistry = new FallbackActionRouter();
    public FallbackViewObjectFactory viewObjectRegistry = new FallbackViewObjectFactory();
    protected InfoStreamDataSource dataSource;
    /**
     * Set by loadData and loadMore and cleared only by onPauseAction; while true, both methods
     * return at once and push insertion in the subclass waits.
     */
    protected boolean loading = false;
    /**
     * Every stream chain in this class is given destroySubject; stop signals it and then calls onCompleted
     * on it.
     */
    protected rx.subjects.Subject<Void, Void> destroySubject = new rx.subjects.SerializedSubject<>(rx.subjects.PublishSubject.create());
    /**
     * Checked for null in updateViewsForStrategy and onLoadSuccess, but loadData and the merge
     * paths call it directly, so those need a non-null strategy.
     */
    protected MergeStrategy refreshStrategy;
    /**
     * headerList holds the newest headers; lastHeaderList is a copy of the headers currently
     * placed in the view's list.
     */
    private List<ViewObject> headerList = new ArrayList<>();
    private List<ViewObject> lastHeaderList = new ArrayList<>();
    /**
     * 15 * 60 * 1000 = 900000 ms, i.e. 15 minutes, compared with the data source's last update
     * time.
     */
    private long refreshInterval = 15 * 60 * 1000;
    /**
     * Set when a loadMore page arrives, cleared when loadMore starts, and read by onResumeAction.
     */
    private boolean dataLoaded = false;
    private List<StatusListener> statusListeners = new CopyOnWriteArrayList<>();

    public InfoStreamPresenter(InfoStreamContract.InfoStreamView icView,
                               InfoStreamDataSource repository,
                               ViewObjectProvider headerProvider,
                               MergeStrategy refreshStrategy) {
        // Wrapping throws a RuntimeException when icView is null.
        this.view = new InfoStreamViewWrapper(icView);
        this.dataSource = repository;
        this.refreshStrategy = refreshStrategy;
        if (icView != null) {
            // The raw view, not the wrapper, receives this presenter.
            icView.setPresenter(this);
        }

        if (headerProvider != null) {
            this.headerProvider = headerProvider;
        }
    }

    @Override
    public void start() {
        // Content status 0 and a loading notification are pushed before any data is requested.
        view.attach();
        view.setContentStatus(0);
        notifyStatusChanged(StatusListener.Status.STATUS_LOADING);
        updateViewsForStrategy(this.refreshStrategy);

        // Header loading starts first; the page load is then posted to a main-thread worker rather
        // than run inside start.
        headerProvider.refresh();

        // 超出刷新间隔时同时加载本地和远端数据,否则只加载本地数据
        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(PresenterRefreshAction.create(this));
    }

    @Override
    public void stop() {
        // Emitting on destroySubject makes each chain that used takeUntil(destroySubject) stop;
        // onCompleted then finishes the subject.
        view.detach();
        headerProvider.clear();

        destroySubject.onNext((Void) null);
        destroySubject.onCompleted();
    }

    public void onResume() {
        if (view != null) {
            view.onResume();
        }
    }

    public void onPause() {
        if (view != null) {
            view.onPause();
        }
    }

    /**
     * A null strategy leaves the view untouched. Each flag triggers its own call independently, so
     * a strategy that both keeps current items and is first-page-only ends with the footer showing
     * loading, since that call comes last.
     */
    private void updateViewsForStrategy(MergeStrategy refreshStrategy) {
        if (refreshStrategy == null) {
            return;
        }

        if (refreshStrategy.isGroupable()) {
            view.showProgress();
        }

        if (refreshStrategy.keepsCurrentItems()) {
            view.showFooterNoMore();
        }

        if (refreshStrategy.isFirstPageOnly()) {
            view.showFooterLoading();
        }
    }

    /**
     * Items that are already ViewObjects pass through unchanged. Any other item is built by
     * viewObjectRegistry, and a null result is logged and dropped, so the output can be shorter
     * than the input. Example: [vo, knownModel, unknownModel] gives [vo, createdVo] when no
     * creator handles unknownModel.
     */
    protected List<ViewObject> toViewObjects(List items) {
        List<ViewObject> voList = new ArrayList<>();
        ViewObject vo;

        for (Object item : items) {
            if (item instanceof ViewObject) {
                voList.add((ViewObject) item);
                continue;
            }
            vo = viewObjectRegistry.create(item, view.getContext(), actionRegistry);
            if (vo != null) {
                voList.add(vo);
            } else {
                Logger2.logInfoDefault("Create view object failed, item = " + item.toString());
            }
        }

        return voList;
    }

    public void setDataSource(InfoStreamDataSource repository) {
        this.dataSource = repository;
    }

    @Override
    public void loadData(InfoStreamContract.LoadType loadType) {
        // Only one load runs at a time; a call during a load is dropped, not queued.
        if (loading) {
            return;
        }

        // A ReplaySubject keeps its signal, so a release sent before the data chain's delay
        // subscribes still reaches it.
        rx.subjects.Subject<Void, Void> headerCompleteSubject = new rx.subjects.SerializedSubject<>(rx.subjects.ReplaySubject.create());
        // Header chain: builds headers on io. If 10 s pass without an item, it switches to a
        // fallback that emits a TimeoutException object as an ordinary item. It ends on
        // destroySubject and signals headerCompleteSubject when it terminates.
        Observable.defer(ItemsSupplier.create(this))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .timeout(10000L, TimeUnit.MILLISECONDS, (Observable) Observable.just(new TimeoutException()))
                .filter(ItemsMapper.create())
                .takeUntil(destroySubject)
                .doOnTerminate(PresenterLoadAction.create(headerCompleteSubject))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ItemsConsumer.create(this), StackTracePrinter.create());
        // When the provider has nothing more to load, the data is released at once instead of
        // waiting for the header chain to end.
        if (!headerProvider.hasMore()) {
            headerCompleteSubject.onNext((Void) null);
        }

        loading = true;
        notifyStatusChanged(StatusListener.Status.STATUS_LOADING);
        // The data chain after this converts each (type, list) page into (type, (tips,
        // viewObjects)) and drops nulls. Each page is held in delay until headerCompleteSubject
        // emits, and loading is reset on termination on the main thread.
        view.setProgressVisible(refreshStrategy.isGroupable());

        // 数据需等待头部加载完成后才下发
        dataSource.loadPage(loadType)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .timeout(10000L, TimeUnit.MILLISECONDS, (Observable) Observable.just(new TimeoutException()))
                .map(PairResultMapperSecond.create(this))
                .filter(dataPair -> dataPair != null)
                .delay(PairResultMapper.create(headerCompleteSubject))
                .doOnTerminate(PresenterStartAction.create(headerCompleteSubject))
                .takeUntil(destroySubject)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnTerminate(PresenterPauseAction.create(this))
                .subscribe(PairResultConsumer.create(this),
                        ErrorConsumer.create(this),
                        PresenterStopAction.create(this));
    }

    /**
     * Example: with the default 900000 ms interval, data last updated 20 minutes ago gives 1200000
     * > 900000 and loads both sources; 10 minutes ago loads only local data.
     */
    static void onRefreshAction(InfoStreamPresenter presenter) {
        long now = System.currentTimeMillis();
        if ((now - presenter.dataSource.getLastUpdateTime()) > presenter.refreshInterval) {
            presenter.loadData(InfoStreamContract.LoadType.TYPE_BOTH);
        } else {
            presenter.loadData(InfoStreamContract.LoadType.TYPE_LOCAL);
        }
    }

    static Observable supplyItems(InfoStreamPresenter presenter) {
        return presenter.headerProvider.createViewObjects(presenter.view.getContext(), presenter.actionRegistry,
                presenter.viewObjectRegistry);
    }

    /**
     * Passes only non-null header lists.
     */
    static Boolean mapItems(List headers) {
        return headers != null;
    }

    static void onLoadAction(rx.subjects.Subject subject) {
        subject.onNext((Void) null);
    }

    /**
     * Turns (type, InfoStreamDataList) into (type, (tips, viewObjects)), the shape onDataLoaded
     * takes.
     */
    static Pair mapPairResult(InfoStreamPresenter presenter, Pair pair) {
        return new Pair<>(pair.first,
                new Pair<>(((InfoStreamDataList) pair.second).getTips(),
                        presenter.toViewObjects(((InfoStreamDataList) pair.second).getData())));
    }

    /**
     * The pair is ignored; every item's delay ends on the same subject, so all pages of a load are
     * released together once headers are done.
     */
    static Observable mapPairForSubject(rx.subjects.Subject subject, Pair pair) {
        return subject;
    }

    /**
     * Clearing loading here is what lets the next loadData or loadMore run.
     */
    static void onPauseAction(InfoStreamPresenter presenter) {
        presenter.loading = false;
    }

    /**
     * Same as mapPairResult but without the tips, giving the (type, viewObjects) shape
     * handlePairResult reads.
     */
    static Pair transformPairResult(InfoStreamPresenter presenter, Pair pair) {
        return new Pair<>(pair.first, presenter.toViewObjects(((InfoStreamDataList) pair.second).getData()));
    }

    static void handleError(InfoStreamPresenter presenter, Throwable throwable) {
        presenter.view.setFooterStatus(1);
    }

    /**
     * A non-empty page strips the old headers, then rebuilds the list as current headers plus the
     * merged groups, with footer status 2. An empty page only sets footer status 3.
     */
    static void handlePairResult(InfoStreamPresenter presenter, Pair moreData) {
        presenter.dataLoaded = true;
        if (((List) moreData.second).size() > 0) {
            List<ViewObject> currentList = presenter.view.getViewObjects();
            currentList.removeAll(presenter.lastHeaderList);
            List<ViewObject> result = new ArrayList<>(presenter.headerList);
            presenter.lastHeaderList = new ArrayList<>(presenter.headerList);
            // While the header provider is still loading, the merged items go in front of the
            // headers instead of after them.
            if (!presenter.headerProvider.isLoading()) {
                result.addAll(presenter.refreshStrategy.mergeGroups((Integer) moreData.first,
                        currentList, (List) moreData.second));
            } else {
                result.addAll(0, presenter.refreshStrategy.mergeGroups((Integer) moreData.first,
                        currentList, (List) moreData.second));
            }
            presenter.view.setViewObjects(result, true);
            presenter.view.setFooterStatus(2);
        } else {
            presenter.view.setFooterStatus(3);
        }
    }

    /**
     * Footer status 3 is shown when a loadMore ended without handlePairResult seeing a page.
     */
    static void onResumeAction(InfoStreamPresenter presenter) {
        if (!presenter.dataLoaded) {
            presenter.view.setFooterStatus(3);
        }
    }

    /**
     * During a load only headerList is updated; the next data rebuild places it. Otherwise the
     * previous headers are removed and the new ones are put in front of the current items, or
     * after them while the provider is still loading, without animation.
     */
    protected void onHeadersLoaded(List<ViewObject> headers) {
        headerList = headers;
        // 加载中时只记录头部,待数据返回后一并展示
        if (!loading) {
            List<ViewObject> currentList = view.getViewObjects();
            if (lastHeaderList != null && lastHeaderList.size() > 0) {
                currentList.removeAll(lastHeaderList);
            }
            // A copy, so later changes to headerList cannot change what the next rebuild removes.
            lastHeaderList = new ArrayList<>(headerList);
            List<ViewObject> result = new ArrayList<>(headers);
            if (!headerProvider.isLoading()) {
                result.addAll(currentList);
            } else {
                result.addAll(0, currentList);
            }
            view.setViewObjects(result, false);
        }
    }

    protected void onDataLoaded(Pair<Integer, Pair<String, List<ViewObject>>> result) {
        List<ViewObject> currentList = view.getViewObjects();

        // The tips text is shown only for type 2, with a replaceable strategy and non-empty text.
        if (result.first == 2
                && refreshStrategy.isReplaceable() && !TextUtils.isEmpty(result.second.first)) {
            view.showMessage(result.second.first);
        }

        if (lastHeaderList != null && lastHeaderList.size() > 0) {
            currentList.removeAll(lastHeaderList);
        }
        // Same header strip-and-prepend as handlePairResult, but using mergeItems and no
        // animation.
        List<ViewObject> newHeaders = new ArrayList<>(headerList);
        lastHeaderList = new ArrayList<>(headerList);
        if (!headerProvider.isLoading()) {
            newHeaders.addAll(this.refreshStrategy.mergeItems(result.first, currentList, result.second.second));
        } else {
            newHeaders.addAll(0, this.refreshStrategy.mergeItems(result.first, currentList, result.second.second));
        }
        view.setViewObjects(newHeaders, false);

        updateFooterStatus();
    }

    /**
     * Error path: progress hidden, footer status 1, content status 1 and a failed notification.
     */
    protected void onLoadError(Throwable throwable) {
        Logger2.logThrowable(throwable);
        view.setProgressVisible(false);
        view.setFooterStatus(1);
        view.setContentStatus(1);
        notifyStatusChanged(StatusListener.Status.STATUS_FAILED);
    }

    protected void onLoadSuccess() {
        view.setProgressVisible(false);
        view.setFooterStatus(2);
        updateFooterStatus();
        notifyStatusChanged(StatusListener.Status.STATUS_SUCCESSFUL);

        // After a successful load, only groupable strategies that are not first-page-only scroll
        // back to the header position.
        if (refreshStrategy != null && !refreshStrategy.isFirstPageOnly()
                && refreshStrategy.isGroupable()) {
            scrollToHeader();
        }
    }

    /**
     * Counts only non-header items. While a load is still running and no items exist, the status
     * is left alone, so the empty state does not flash mid-load. Otherwise it is 2 for empty and 3
     * for content; e.g. 2 headers and 0 items after loading ends gives 2.
     */
    protected void updateFooterStatus() {
        List<ViewObject> currentList = view.getViewObjects();
        if (lastHeaderList != null) {
            currentList.removeAll(lastHeaderList);
        }
        if (currentList.size() == 0 && loading) {
            return;
        }
        view.setContentStatus(currentList.size() == 0 ? 2 : 3);
    }

    @Override
    public void loadMore() {
        if (loading) {
            return;
        }
        // Sets loading before the request, so a second loadMore before this one terminates is
        // ignored.
        loading = true;
        dataLoaded = false;

        view.setFooterStatus(0);
        // Pages arrive from loadFirstPage with the same 10 s fallback, are converted on io to
        // (type, viewObjects), and are handled on the main thread; loading is reset on
        // termination.
        dataSource.loadFirstPage()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .timeout(10000L, TimeUnit.MILLISECONDS, (Observable) Observable.just(new TimeoutException()))
                .map(PairResultMapperThird.create(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(ErrorHandler.create(this))
                .takeUntil(destroySubject)
                .doOnTerminate(PresenterPauseAction.create(this))
                .subscribe(PairResultHandler.create(this),
                        StackTracePrinterSecond.create(),
                        PresenterResumeAction.create(this));

    }

    @Override
    public void refresh(boolean force) {
        long now = System.currentTimeMillis();
        // 强制刷新或超出刷新间隔时从远端加载
        if ((now - dataSource.getLastUpdateTime() > refreshInterval) || force) {
            loadData(InfoStreamContract.LoadType.TYPE_REMOTE);
        } else {
            loadData(InfoStreamContract.LoadType.TYPE_LOCAL);
        }
    }

    @Override
    public void deleteItem(ViewObjectMatcher viewObjectComparator) {
        if (view != null) {
            ViewObject viewObject = view.findViewObject(viewObjectComparator);
            if (viewObject != null) {
                view.removeViewObject(viewObject);
                if (viewObject.getData() != null && dataSource != null) {
                    dataSource.accepts(viewObject.getData());
                }
            }
        }
    }

    /**
     * Iterates over a copy, so removals through the view cannot disturb the loop; every match is
     * removed and the data source is not told.
     */
    public void deleteMatchingItems(ViewObjectMatcher viewObjectComparator) {
        List<ViewObject> snapshot = new ArrayList<>(view.getViewObjects());
        for (ViewObject vo : snapshot) {
            if (viewObjectComparator.matches(vo)) {
                view.removeViewObject(vo);
            }
        }
    }

    /**
     * Scrolls to 0 while headers are still loading, otherwise to the provider's scroll position.
     */
    private void scrollToHeader() {
        int scrollTo = 0;
        if (headerProvider != null && !headerProvider.isLoading()) {
            scrollTo = headerProvider.getScrollPosition();
        }
        view.scrollTo(scrollTo);
    }

    private void notifyStatusChanged(StatusListener.Status status) {
        if (this.statusListeners.size() == 0) {
            return;
        }
        // Listeners are called from last to first, and a throw from one is printed without
        // stopping the rest.
        for (int i = statusListeners.size() - 1; i >= 0; --i) {
            try {
                this.statusListeners.get(i).onStatusChanged(this, status);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

    }

    /**
     * Duplicates are ignored, so each listener is notified once per change.
     */
    public void addStatusListener(StatusListener listener) {
        if (!this.statusListeners.contains(listener)) {
            this.statusListeners.add(listener);
        }
    }

    public void removeStatusListener(StatusListener listener) {
        if (this.statusListeners.contains(listener)) {
            this.statusListeners.remove(listener);
        }
    }

    /**
     * set action belong to viewobject with clz param
     *
     * @param viewClz        view class
     * @param modelClz       model class
     * @param actionDelegate action delegate
     */
    public <T> void registerAction(Class<? extends ViewObject> viewClz, Class<T> modelClz,
                                   ActionDelegate<T> actionDelegate) {
        actionRegistry.addViewObjectAction(viewClz, modelClz, actionDelegate);
    }

    /**
     * set action by actionId
     *
     * @param actionId       action id
     * @param modelClz       model class
     * @param actionDelegate action delegate
     */
    public <T> void registerActionById(int actionId, Class<T> modelClz,
                                       ActionDelegate<T> actionDelegate) {
        actionRegistry.addActionIdAction(actionId, modelClz, actionDelegate);
    }

    /**
     * register viewobject creator by viewobjectkey
     *
     * @param modelClz          model class
     * @param viewObjectKeyGen  view object key generator
     * @param viewObjectKey     view object key
     * @param viewObjectCreator view object creator
     */
    public <T, K> void registerViewObjectCreatorWithKey(Class<T> modelClz,
                                                        ItemModuleExtractor<T, K> viewObjectKeyGen,
                                                        K viewObjectKey, ViewObjectCreator<T> viewObjectCreator) {
        viewObjectRegistry.addKeyedCreator(modelClz, viewObjectKeyGen,
                viewObjectKey, viewObjectCreator);
    }

    public <T> void registerViewObjectCreator(Class<T> modelClz, ViewObjectCreator<T> creator) {
        viewObjectRegistry.addCreator(modelClz, creator);
    }

    /**
     * The interval is in milliseconds, like the default of 900000.
     */
    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    /**
     * LOADING is sent from start and loadData, SUCCESSFUL from onLoadSuccess and FAILED from
     * onLoadError.
     */
    public interface StatusListener {
        void onStatusChanged(InfoStreamPresenter presenter, Status status);

        enum Status {
            STATUS_LOADING,
            STATUS_SUCCESSFUL,
            STATUS_FAILED
        }
    }
}
