/*
 * Sends collect, cancel-collect and thumb-up requests for an item id and tells registered
 * ToggleListeners the outcome. Each request runs on the io scheduler and delivers on the Android
 * main thread. Collect and cancel-collect drop null responses with a filter, then pass the
 * response to a static handler that shows a toast and, when errno is 0, hands the dispatcher an
 * action calling onToggleState(true) or onToggleState(false). A thumb-up with errno 0 leads to
 * onToggled instead. Network errors print the stack trace and show a toast.
 */
package com.bravero.module.info.module_service;

import com.bravero.annotation.RouterExport;

import com.bravero.base_utilities.CallbackList;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.module.info.AppResources;

import common.service_interface.ListenerContainer;
import common.utils.model.ModelBase;
import common.utils.model.PunchModel;
import common.utils.net.ApiClientFactory;
import common.utils.net.ApiService;

@RouterExport
public class ThumbsUpAndCollectService implements ListenerContainer {

    /**
     * Holds the listeners added by registerNotify. The static handlers reach it through the
     * service captured in CollectSuccessAction or CancelCollectSuccessAction; thumbUp's inner
     * subscriber reaches it directly.
     */
    private CallbackList<ToggleListener> actionDispatcher = new CallbackList<>();

    @Override
    public void registerNotify(ToggleListener notify) {
        actionDispatcher.add(notify);
    }

    @Override
    public void unregisterNotify(ToggleListener notify) {
        actionDispatcher.remove(notify);
    }

    @Override
    public void doCollect(String gid) {
        ApiService api = ApiClientFactory.getApiOfType(7, ApiService.class);
        // A null response is filtered out, so neither a toast nor a listener call follows it; only
        // a Throwable reaches CollectErrorAction.
        api.incrementCollect(gid)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(CollectMapFunc.getInstance())
                .subscribe(CollectSuccessAction.create(this), CollectErrorAction.getInstance());
    }

    static Boolean hasCollectResult(ModelBase result) {
        return result != null;
    }

    static void onCollectResult(ThumbsUpAndCollectService service, ModelBase result) {
        // Only errno 0 counts as success. Any other value shows the failure toast and leaves the
        // listeners untouched.
        if (result.getErrno() == 0) {
            ToastUtil.showResource(AppResources.string.collect_success);
            service.actionDispatcher.notifyAllWith(CollectNotifyAction.getInstance(), true);
        } else {
            ToastUtil.showResource(AppResources.string.collect_fail);
        }
    }

    static void onCollectError(Throwable throwable) {
        throwable.printStackTrace();
        ToastUtil.showResource(AppResources.string.net_error);
    }

    @Override
    public void doCancleCollect(String gid) {
        ApiService api = ApiClientFactory.getApiOfType(7, ApiService.class);
        api.decrementCollect(gid)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(CancelCollectMapFunc.getInstance())
                .subscribe(CancelCollectSuccessAction.create(this), CancelCollectErrorAction.getInstance());
    }

    static Boolean hasCancelCollectResult(ModelBase result) {
        return result != null;
    }

    /**
     * Follows the same flow as onCollectResult, but uses fixed toast texts and passes false to the
     * listeners.
     */
    static void onCancelCollectResult(ThumbsUpAndCollectService service, ModelBase result) {
        if (result.getErrno() == 0) {
            ToastUtil.showText("已取消收藏");
            service.actionDispatcher.notifyAllWith(CancelCollectNotifyAction.getInstance(), false);
        } else {
            ToastUtil.showText("取消收藏失败");
        }
    }

    static void onCancelCollectError(Throwable throwable) {
        throwable.printStackTrace();
        ToastUtil.showResource(AppResources.string.net_error);
    }

    @Override
    public void thumbUp(String gid) {
        ApiService api = ApiClientFactory.getApiOfType(7, ApiService.class);
        // No null filter is applied here. subscribeOn acts on the source wherever it sits in the
        // chain, so the request still runs on io and onNext runs on the main thread.
        api.getPunch(gid)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new rx.Subscriber<ModelBase<PunchModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.showText("点赞失败！");
                    }

                    @Override
                    public void onNext(ModelBase<PunchModel> result) {
                        // On errno 0 the listeners get onToggled with no state. Otherwise the
                        // server's errmsg becomes the toast text.
                        if (result.getErrno() == 0) {
                            actionDispatcher.notifyAll(ThumbUpNotifyAction.getInstance());
                        } else {
                            ToastUtil.showText(result.getErrmsg());
                        }
                    }
                });
    }
}
