/*
 * Tells the server that the item with the given gid was viewed, as a fire-and-forget request. The
 * request runs on the io scheduler, and any error becomes null and is filtered out. The reply
 * arrives on the main thread and is ignored, so callers get neither a result nor a failure signal.
 */
package com.bravero.module.info.module_service;

import com.bravero.annotation.RouterExport;
import com.bravero.module.wemedia.WemediaApi;

import common.service_interface.HistoryListener;
import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@RouterExport
public class KeepHistoryImpl implements HistoryListener {

    @Override
    public void keepHistory(String gid) {
        ApiClientFactory.getApiOfType(7, WemediaApi.class).incrementHistory(gid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<ModelBase>>() {
                    @Override
                    public Observable<ModelBase> call(Throwable throwable) {
                        return Observable.just(null);
                    }
                })
                .filter(new Func1<ModelBase, Boolean>() {
                    @Override
                    public Boolean call(ModelBase wemediaResultModel) {
                        return wemediaResultModel != null;
                    }
                })
                .subscribe(new Action1<ModelBase>() {
                    @Override
                    public void call(ModelBase wemediaResultModel) {
                    }
                });
    }
}
