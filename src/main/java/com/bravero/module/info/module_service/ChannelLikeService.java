/*
 * Sends like, unlike, dislike and undislike requests for a channel to the server and turns each
 * reply into an Observable<Boolean>. On success it shows toasts, updates local channel state and
 * notifies registered ChannelLikeListeners. Two private pipelines have the same shape: the request
 * runs on the io scheduler, the reply is handled on the main thread, network errors become null
 * and are filtered out, and the error code picks the outcome. They differ only in how local
 * channel state is updated and which notify action is sent. A separate query returns the current
 * like status as an Integer.
 */
package com.bravero.module.info.module_service;

import android.text.TextUtils;

import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.CallbackList;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.module.info.api.InfoStreamApi;
import com.bravero.module.info.cache.ChannelCacheManager;
import com.bravero.module.info.manager.ChannelManager;
import com.bravero.module.info.model.ChannelLikeFollowModel;
import com.bravero.module.info.model.ChannelModel;

import common.service_interface.IChannelLikeService;
import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.List;

@RouterExport
public class ChannelLikeService implements IChannelLikeService {
    /**
     * Listeners added here are told about each successful action from either pipeline, with the
     * channel id and the action string.
     */
    private CallbackList<ChannelLikeListener> actionDispatcher = new CallbackList<ChannelLikeListener>();

    @Override
    public void registerNotify(ChannelLikeListener listener) {
        actionDispatcher.add(listener);
    }

    @Override
    public void unregisterNotify(ChannelLikeListener listener) {
        actionDispatcher.remove(listener);
    }

    /**
     * Failures become null and are filtered out, so a network error makes the returned Observable
     * complete without emitting anything, and subscribers see neither true nor false. Server-side
     * failures do emit false.
     */
    private Observable<Boolean> doLikeAction(final String cid, final String action, final String successToast, final String failedToast) {
        return ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                .likeChannel(action, cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<ModelBase<List<ChannelModel>>>>() {
                    @Override
                    public Observable<ModelBase<List<ChannelModel>>> call(Throwable throwable) {
                        return Observable.just(null);
                    }
                })
                .filter(new Func1<ModelBase<List<ChannelModel>>, Boolean>() {
                    @Override
                    public Boolean call(ModelBase<List<ChannelModel>> listModel) {
                        return listModel != null;
                    }
                })
                .flatMap(new Func1<ModelBase<List<ChannelModel>>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(ModelBase<List<ChannelModel>> listModel) {
                        // errno 0 is success: an optional toast, a cache update, a listener
                        // notification, then true. Codes 1030 and 1031 each get their own fixed
                        // message. Every other code shows failedToast when it is non-empty. An
                        // empty successToast or failedToast means no toast.
                        if (listModel.getErrno() == 0) {
                            if (!TextUtils.isEmpty(successToast)) {
                                ToastUtil.show(successToast);
                            }
                            List<ChannelModel> channelModels = listModel.getData();
                            // The cache is touched only when the server returned at least one
                            // channel. A null or empty list still counts as success and still
                            // notifies listeners.
                            if (channelModels != null && channelModels.size() > 0) {
                                ChannelCacheManager.getInstance().applyActionToChannels(channelModels, action);
                            }
                            actionDispatcher.notifyAllWith2(ChannelLikeStatusChangeAction.getInstance(), cid, action);
                            return Observable.just(true);
                        } else if (listModel.getErrno() == 1030) {
                            ToastUtil.show("您喜欢的频道太多啦~请取消一些再添加哦！");
                            return Observable.just(false);
                        } else if (listModel.getErrno() == 1031) {
                            ToastUtil.show("您快要把喜欢的频道都删光了，手下留情啊！");
                            return Observable.just(false);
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
     * Uses the same request and error handling as doLikeAction. On success, only the first
     * returned channel updates ChannelManager: stick for "like", and dislike for any other action,
     * including "unlike". Listeners get ChannelLikeStatusAction instead of
     * ChannelLikeStatusChangeAction.
     */
    private Observable<Boolean> doLikeActionNew(final String cid, final String action, final String successToast, final String failedToast) {
        return ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                .likeChannel(action, cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Func1<Throwable, Observable<ModelBase<List<ChannelModel>>>>() {
                    @Override
                    public Observable<ModelBase<List<ChannelModel>>> call(Throwable throwable) {
                        return Observable.just(null);
                    }
                })
                .filter(new Func1<ModelBase<List<ChannelModel>>, Boolean>() {
                    @Override
                    public Boolean call(ModelBase<List<ChannelModel>> listModel) {
                        return listModel != null;
                    }
                })
                .flatMap(new Func1<ModelBase<List<ChannelModel>>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(ModelBase<List<ChannelModel>> newChannelLikeModel) {
                        if (newChannelLikeModel.getErrno() == 0) {
                            if (!TextUtils.isEmpty(successToast)) {
                                ToastUtil.show(successToast);
                            }

                            List<ChannelModel> channelModels = newChannelLikeModel.getData();
                            if (channelModels != null && channelModels.size() > 0) {
                                if ("like".equals(action)) {
                                    ChannelManager.stick(channelModels.get(0));
                                } else {
                                    ChannelManager.dislike(channelModels.get(0));
                                }
                            }

                            actionDispatcher.notifyAllWith2(ChannelLikeStatusAction.getInstance(), cid, action);

                            return Observable.just(true);
                        } else if (newChannelLikeModel.getErrno() == 1030) {
                            ToastUtil.show("您喜欢的频道太多啦~请取消一些再添加哦！");
                            return Observable.just(false);
                        } else if (newChannelLikeModel.getErrno() == 1031) {
                            ToastUtil.show("您快要把喜欢的频道都删光了，手下留情啊！");
                            return Observable.just(false);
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
     * Only a success toast is given, so a failed like with an unlisted error code shows no
     * message.
     */
    @Override
    public Observable<Boolean> like(String cid) {
        return doLikeAction(cid, "like", "喜欢 :) 我们会为您推荐更多相关新闻", "");
    }

    @Override
    public Observable<Boolean> unlike(String cid) {
        return doLikeAction(cid, "unlike", "", "");
    }

    /**
     * Goes through the second pipeline, so a successful like sticks the first returned channel in
     * ChannelManager rather than updating ChannelCacheManager.
     */
    @Override
    public Observable<Boolean> likeNew(String cid) {
        return doLikeActionNew(cid, "like", "频道已添加至首页", "");
    }

    @Override
    public Observable<Boolean> unlikeNew(String cid) {
        return doLikeActionNew(cid, "unlike", "", "");
    }

    @Override
    public Observable<Boolean> dislike(String cid) {
        return doLikeAction(cid, "dislike", "不喜欢 :( 我们将不再为您推荐相关新闻", "");
    }

    @Override
    public Observable<Boolean> undislike(String cid) {
        return doLikeAction(cid, "undislike", "", "");
    }

    /**
     * No observeOn is applied, unlike the actions, so the value is delivered on an io thread. Any
     * error, whether in the request or in either map step, becomes 0.
     */
    @Override
    public Observable<Integer> getChannelLikeStatus(String cid) {
        return ApiClientFactory.getApiOfType(7, InfoStreamApi.class)
                .getLikeStatus(cid)
                .subscribeOn(Schedulers.io())
                .map(ModelDataFunc.<ChannelLikeFollowModel>getInstance())
                .map(ChannelLikeFollowFunc.getInstance())
                .onErrorReturn(new Func1<Throwable, Integer>() {
                    @Override
                    public Integer call(Throwable throwable) {
                        return 0;
                    }
                });
    }
}
