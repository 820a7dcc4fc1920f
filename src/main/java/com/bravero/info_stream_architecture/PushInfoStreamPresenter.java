/*
 * Extends the list presenter to react to two pushed streams from a cached data source. Incoming
 * item lists are converted and placed in the list according to the strategy's source type.
 * Incoming matcher lists delete matching items. Both subscriptions start in the constructor,
 * deliver on the main thread and end on destroySubject. Insertion waits until no load is running.
 */
package com.bravero.info_stream_architecture;

import com.bravero.common_recyclerview_adapter.ViewObjectMatcher;
import com.bravero.common_recyclerview_adapter.view_object.ViewObject;
import com.bravero.info_stream_architecture.DataSource.CachedInfoStreamDataSource;
import com.bravero.info_stream_architecture.provider.ViewObjectProvider;
import com.bravero.info_stream_architecture.strategy.BaseMergeStrategy;
import rx.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 处理推送数据的Presenter
 */
public class PushInfoStreamPresenter extends InfoStreamPresenter {

    /**
     * Passed as the animation flag for every inserted or merged push update.
     */
    boolean animateOnArrival = true;

    public void setAnimateOnArrival(boolean newArrivedWithAnim) {
        animateOnArrival = newArrivedWithAnim;
    }

    public PushInfoStreamPresenter(InfoStreamContract.CompleteView icView,
                                   CachedInfoStreamDataSource repository,
                                   ViewObjectProvider headerProvider,
                                   BaseMergeStrategy refreshStrategy) {
        super(icView, repository, headerProvider, refreshStrategy);

        // Subscribed at construction, before start, so pushes arriving early are handled as soon
        // as they come.
        repository.getCachedItems().takeUntil(destroySubject).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                pushData -> processPushData((List) pushData),
                Throwable::printStackTrace);

        repository.getItemGroups().takeUntil(destroySubject).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                pushData -> deleteItems((List) pushData),
                Throwable::printStackTrace);
    }

    protected void processPushData(List<Object> itemList) {
        if (itemList == null || itemList.size() == 0) {
            return;
        }
        // 等待当前加载结束后再插入推送数据
        Observable.interval(0L, 50L, TimeUnit.MILLISECONDS, rx.schedulers.Schedulers.computation())
                .filter(zeroSingle -> !loading)
                .take(1)
                .map(zeroSingle -> itemList)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .map(item -> toViewObjects((List) item))
                .takeUntil(destroySubject)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(insertList -> {
                    List insertData = (List) insertList;
                    // The cast holds because the constructor accepts only a BaseMergeStrategy.
                    BaseMergeStrategy pushRefreshStrategy = (BaseMergeStrategy) refreshStrategy;
                    switch (pushRefreshStrategy.getSourceType()) {
                        // 插入到列表顶部
                        case 1:
                            view.insertViewObjects(0, insertData, animateOnArrival);
                            break;

                        // 追加到列表末尾
                        case 2:
                            view.insertViewObjects(view.getViewObjects().size(), insertData, animateOnArrival);
                            break;

                        // 按策略合并
                        case 3:
                            List<ViewObject> currentList = view.getViewObjects();
                            List<ViewObject> result = new ArrayList<>();
                            if (!headerProvider.isLoading()) {
                                result.addAll(pushRefreshStrategy.mergeItemLists(currentList, insertData));
                            } else {
                                result.addAll(0, pushRefreshStrategy.mergeItemLists(currentList, insertData));
                            }
                            view.setViewObjects(result, animateOnArrival);
                            break;

                        // Any other source type drops the pushed items.
                        default:
                            break;
                    }

                    // Equal sizes mean the list was empty before this push in the insert cases, so
                    // the content status is recalculated, e.g. an empty list plus 3 pushed items
                    // gives 3 == 3.
                    if (view.getViewObjects().size() == insertData.size()) {
                        updateFooterStatus();
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Each matcher goes through deleteItem, so each removes at most one item and informs the data
     * source.
     */
    protected void deleteItems(List<ViewObjectMatcher> comparatorList) {
        if (comparatorList == null || comparatorList.size() == 0) {
            return;
        }
        for (ViewObjectMatcher comparator : comparatorList) {
            deleteItem(comparator);
        }
    }

}
