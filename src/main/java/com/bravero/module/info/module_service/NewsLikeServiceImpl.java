/*
 * Sends news feedback (like, not-like and their cancellations), reports and an austere-content
 * lookup to the server and returns each result as an Observable. Feedback runs the request on io
 * and handles the reply on the main thread. On success it notifies registered NewsLikeListeners,
 * then writes the new state to the local news database on an io thread. Network errors become null
 * and are handled as failures, so each returned Observable emits a value either way.
 */
package com.bravero.module.info.module_service;

import android.text.TextUtils;

import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.CallbackList;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.module.info.api.InfoStreamApi;

import common.service_interface.INewsLikeService;
import common.utils.db.NewsListDbHelper;
import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.net.ApiClientFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import org.json.JSONObject;

@RouterExport
public class NewsLikeServiceImpl implements INewsLikeService {
    private CallbackList<NewsLikeListener> actionDispatcher = new CallbackList<NewsLikeListener>();

    @Override
    public void registerNotify(NewsLikeListener listener) {
        actionDispatcher.add(listener);
    }

    @Override
    public void unregisterNotify(NewsLikeListener listener) {
        actionDispatcher.remove(listener);
    }

    /**
     * Shows a fixed toast for success or for failure. Emits true only when the reply is non-null
     * with errno 0, so a network error emits false.
     */
    @Override
    public Observable<Boolean> report(String nid,String title,String url) {
        return ApiClientFactory.getApi(InfoStreamApi.class).reportNews(nid,title,url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<ModelBase>>() {
                    @Override
                    public Observable<ModelBase> call(Throwable throwable) {
                        return Observable.just(null);
                    }
                }).flatMap(new Func1<ModelBase, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(ModelBase data) {
                        if (data != null && data.getErrno() == 0) {
                            ToastUtil.show("举报成功!");
                            return Observable.just(true);
                        } else {
                            ToastUtil.show("举报失败");
                            return Observable.just(false);
                        }
                    }
                });

    }

    /**
     * The null check is in flatMap rather than a filter, so a network error emits false instead of
     * nothing. feedback passes empty toasts, so no toast is shown on that path.
     */
    private Observable<Boolean> doLikeAction(final String gid, final String contentUrl, final String action, final String successToast, final String failedToast) {
        return ApiClientFactory.getDefaultApi().feedback(action, contentUrl, gid, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<ModelBase>>() {
                    @Override
                    public Observable<ModelBase> call(Throwable throwable) {
                        return Observable.just(null);
                    }
                }).flatMap(new Func1<ModelBase, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(ModelBase likeResultModel) {
                        if (likeResultModel != null && likeResultModel.getErrno() == 0) {
                            if (!TextUtils.isEmpty(successToast)) {
                                ToastUtil.show(successToast);
                            }

                            actionDispatcher.notifyAllWith2(NewsLikeStatusAction.getInstance(), gid, action);

                            // Runs after listeners are notified and is not waited on, so the true
                            // result does not depend on the database write.
                            persistNewsLikeStatus(gid, action);

                            return Observable.just(true);
                        } else {
                            if (!TextUtils.isEmpty(failedToast)) {
                                ToastUtil.show(failedToast);
                            }

                            return Observable.just(false);
                        }
                    }
                });
    }

    /**
     * Looks up the stored item by gid on io and sets dislike_state: "like" gives "1", "notlike"
     * gives "3", and any other action, such as "cancel_like" or "cancel_notlike", gives "2". Items
     * not found in the database are skipped.
     */
    private void persistNewsLikeStatus(final String gid, final String action) {
        Observable.just(gid).map(new Func1<String, RefactorNewsItemModel>() {
            @Override
            public RefactorNewsItemModel call(String s) {
                return NewsListDbHelper.getInstance().queryByGid(s);
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).filter(new Func1<RefactorNewsItemModel, Boolean>() {
            @Override
            public Boolean call(RefactorNewsItemModel newsModel) {
                return newsModel != null;
            }
        }).filter(new Func1<RefactorNewsItemModel, Boolean>() {
            @Override
            public Boolean call(RefactorNewsItemModel newsModel) {
                // Only updates an item whose gid exactly equals the requested one.
                return newsModel.getGid().equals(gid);
            }
        }).subscribe(new Action1<RefactorNewsItemModel>() {
            @Override
            public void call(RefactorNewsItemModel newsModel) {
                newsModel.setDislike_state(action.equals("like") ?
                        "1" : (action.equals("notlike") ?
                        "3" : "2"));
                NewsListDbHelper.getInstance().update(newsModel);
            }
        });
    }

    /**
     * Maps type "1" to "4" onto like, notlike, cancel_like and cancel_notlike. Any other type
     * leaves action as an empty string, which is still sent and is stored as state "2" on success.
     */
    @Override
    public Observable<Boolean> feedback(String gid,String contentUrl,String type) {
        String action = "";
        switch (type) {
            case "1":
                action = "like";
                break;
            case "2":
                action = "notlike";
                break;
            case "3":
                action = "cancel_like";
                break;
            case "4":
                action = "cancel_notlike";
                break;

        }
        return doLikeAction(gid, contentUrl, action, "", "");
    }

    @Override
    public Observable<String> getNewsAustere(final String gid) {
        return ApiClientFactory.getApiOfType(7, InfoStreamApi.class).getNewsAustere(gid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<ModelBase<?>>>() {
                    @Override
                    public Observable<ModelBase<?>> call(Throwable throwable) {
                        return Observable.just(null);
                    }
                })
                .flatMap(new Func1<ModelBase, Observable<String>>() {
                    @Override
                    public Observable<String> call(ModelBase austereJsonModelBase) {
                        String json = "";
                        try {
                            Object obj = austereJsonModelBase.getData();
                            JSONObject object = new JSONObject(obj.toString());
                            json = object.getString(gid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return Observable.just(json);
                    }
                });

    }
}
