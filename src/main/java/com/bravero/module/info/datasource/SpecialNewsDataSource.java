package com.bravero.module.info.datasource;

import android.support.v4.util.Pair;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataSource;
import com.bravero.info_stream_architecture.InfoStreamContract.LoadType;
import com.bravero.module.info.api.InfoStreamApi;

import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel.NewsItemInfoModel;
import common.utils.model.SpecialNewsItemModel;
import common.utils.net.ApiClientFactory;

import rx.Observable;

/**
 * Loads one special news item by nid. newsInfo and shareUrl are package-visible so code in this
 * package can fill them. Their getters return null until then.
 */
public class SpecialNewsDataSource implements InfoStreamDataSource {
    int pageIndex = 1;
    private String nid;
    private String loadedNid;
    /**
     * *********************** fields as cache ********************************
     */
    NewsItemInfoModel newsInfo;
    String shareUrl;

    /**
     * Private so instances come from create, which always sets nid.
     */
    private SpecialNewsDataSource() {

    }

    public static SpecialNewsDataSource create(String nid) {
        SpecialNewsDataSource dataSource = new SpecialNewsDataSource();
        dataSource.setNid(nid);
        return dataSource;
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadPage(LoadType loadType) {
        // A refresh restarts at page 1 and resets loadedNid before the request is built.
        pageIndex = 1;
        loadedNid = "";
        return loadPage();
    }

    /**
     * nid is read when a request is built, so a new value applies from the next load on.
     */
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
        return retroRequestObservable.subscribeOn(rx.schedulers.Schedulers.io()).map(ModelDataFunc2.getInstance()).doOnNext(SpecialNewsAction.create(this)).map(SpecialNewsDataFunc.getInstance()).doOnNext(ListAction.create(this)).flatMap(ListFlattenFunc.getInstance()).filter(RefactorNewsFunc.getInstance()).doOnNext(RefactorNewsAction.getInstance()).cast(Object.class).toList().g(ListFunc.getInstance());
    }

    @Override
    public Observable<Pair<Integer, InfoStreamDataList>> loadFirstPage() {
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
}
