/*
 * Loads one special topic by nid and emits all its items as a single Pair keyed 2. The static
 * helpers below fill the cache fields read by getShareUrl and getNewsInfo, record the loaded nid,
 * drop items without data, fill in a missing gid and build the final pair. They take the source as
 * a parameter.
 */
package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract.LoadType;
import com.bravero.module.info.api.InfoStreamApi;

import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel.NewsItemInfoModel;
import common.utils.model.SpecialNewsItemModel;
import common.utils.model.RefactorNewsItemModel;
import java.util.List;
import common.utils.net.ApiClientFactory;

import rx.Observable;

public class SpecialNewsDataSource implements InfoStreamDataSource {
    int pageIndex = 1;
    private String nid;
    /**
     * Cleared to an empty string on each reload, and set to nid once handleNewsList has handled a
     * list.
     */
    private String loadedNid;
    /**
     * *********************** fields as cache ********************************
     */
    NewsItemInfoModel newsInfo;
    String shareUrl;

    private SpecialNewsDataSource() {

    }

    /**
     * The constructor is private, so this is the only way to create an instance. nid can still be
     * changed later with setNid, and the request uses whatever nid holds when loadPage builds it.
     */
    public static SpecialNewsDataSource create(String nid) {
        SpecialNewsDataSource dataSource = new SpecialNewsDataSource();
        dataSource.setNid(nid);
        return dataSource;
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(LoadType loadType) {
        pageIndex = 1;
        loadedNid = "";
        return loadPage();
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public NewsItemInfoModel getNewsInfo() {
        return newsInfo;
    }

    private Observable<Pair<Integer, InfoStreamDataList>> loadPage() {
        Observable<ModelBase<SpecialNewsItemModel>> retroRequestObservable = ApiClientFactory.getApiOfType(7, InfoStreamApi.class).getSpecialDetail(nid);
        // toList gathers every item left after the filter into one list and emits it only once the
        // response completes, so a successful load gives exactly one pair.
        return retroRequestObservable.subscribeOn(rx.schedulers.Schedulers.io()).map(ModelDataFunc2.getInstance()).doOnNext(SpecialNewsAction.create(this)).map(SpecialNewsDataFunc.getInstance()).doOnNext(ListAction.create(this)).flatMap(ListFlattenFunc.getInstance()).filter(RefactorNewsFunc.getInstance()).doOnNext(RefactorNewsAction.getInstance()).cast(Object.class).toList().map(ListFunc.getInstance());
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
        // Emits one null value and then completes, so a subscriber must handle a null pair.
        return Observable.just(null);
    }

    @Override
    public boolean accepts(Object key) {
        return false;
    }

    @Override
    public long getLastUpdateTime() {
        return 0;
    }

    /** The share link of the special topic, kept for the share button. */
    static void handleNewsItem(SpecialNewsDataSource source, SpecialNewsItemModel model) {
        // Without share info, the previous shareUrl stays in place.
        if (model != null && model.getShare_info() != null) {
            source.shareUrl = model.getShare_info().getUrl();
        }
    }

    /** The topic's first item carries the topic itself; its info is kept for sharing. */
    static void handleNewsList(SpecialNewsDataSource source, List list) {
        if (list != null && !list.isEmpty() && list.get(0) instanceof RefactorNewsItemModel) {
            source.newsInfo = ((RefactorNewsItemModel) list.get(0)).getData();
        }
        // Set even when the list is null or empty, in which case newsInfo still holds whatever it
        // held before.
        source.loadedNid = source.nid;
    }

    /** Items without a body are left out. */
    static Boolean unwrapRefactorNews(RefactorNewsItemModel model) {
        return model != null && model.getData() != null;
    }

    /** Items without a gid take their module id, so the detail pages can key them. */
    static void recordRefactorNews(RefactorNewsItemModel model) {
        // A null or empty gid is replaced by the module id, and a non-empty gid is kept; model
        // must not be null.
        if (android.text.TextUtils.isEmpty(model.getGid())) {
            model.setGid(model.getModule_id());
        }
    }

    /** The whole topic is one remote page. */
    static Pair<Integer, InfoStreamDataList> buildNewsItems(List list) {
        // An empty list still yields a pair keyed 2.
        return new Pair<Integer, InfoStreamDataList>(2, new InfoStreamDataList(list));
    }
}
