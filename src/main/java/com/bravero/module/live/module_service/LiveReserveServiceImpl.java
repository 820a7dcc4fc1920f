/*
 * Sends live reservation and cancellation requests and reports each outcome through a one-shot
 * observable. Both methods call the same API, differing only in the last flag ("1" reserves, "0"
 * cancels). The request runs on the IO scheduler, and its result is handled on the main thread: a
 * toast is shown, registered listeners are told on success, and then a value or error is pushed
 * into a fresh subject.
 */
package com.bravero.module.live.module_service;

import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.CallbackList;
import com.bravero.base_utilities.ToastUtil;
import com.bravero.module.live.LiveApi;
import com.bravero.module.live.LiveResources;

import common.service_interface.ILiveReserveService;
import common.utils.model.ModelBase;
import common.utils.net.ApiClientFactory;

import rx.Observable;

@RouterExport
public class LiveReserveServiceImpl implements ILiveReserveService {

    /**
     * Only ever assigned, never read back in this class; each request works on its own local copy.
     */
    private static rx.subjects.Subject<Boolean, Boolean> sSubject;
    /**
     * Listeners added here are told only about successful reserve or cancel calls, not failures.
     */
    private CallbackList<LiveReserveListener> actionDispatcher = new CallbackList<>();

    @Override
    public void registerNotify(LiveReserveListener notify) {
        // The listener stays registered until unregisterNotify is called with the same object.
        actionDispatcher.add(notify);
    }

    @Override
    public void unregisterNotify(LiveReserveListener notify) {
        actionDispatcher.remove(notify);
    }

    @Override
    public Observable<Boolean> reserveLive(String param) {
        // sSubject is static and replaced on every call. Each callback below uses the subject
        // captured when the request was made.
        sSubject = new rx.subjects.SerializedSubject<>(rx.subjects.PublishSubject.create());
        final rx.subjects.Subject<Boolean, Boolean> subject = sSubject;
        // The empty second argument and the "1" flag mark this call as a reservation;
        // unReserveLive sends "0" instead.
        ApiClientFactory.getApi(LiveApi.class).reserveLive(param, "", "1")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((ModelBase responseModel) -> {
                    // errno 0 means the server accepted the request; any other value counts as a
                    // rejection.
                    if (responseModel.getErrno() == 0) {
                        ToastUtil.show(LiveResources.string.book_success);
                        // Listeners are notified before the subject emits, so they see the change
                        // before the caller does.
                        actionDispatcher.notifyAll(LiveReserveListener::onLiveReserveChanged);
                        // true means the request succeeded, not that the live is now booked;
                        // unReserveLive also emits true on success.
                        subject.onNext(true);
                    } else {
                        ToastUtil.show(LiveResources.string.book_failed);
                        // A rejection is sent as false followed by completion, not as an error, so
                        // onError means only a network or parsing failure.
                        subject.onNext(false);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.show(LiveResources.string.net_error);
                    subject.onError(throwable);
                }, () -> subject.onCompleted());
        // A PublishSubject replays nothing, so the caller must subscribe before the main-thread
        // callback runs, or it misses the result.
        return subject.asObservable();
    }

    @Override
    public Observable<Boolean> unReserveLive(String param) {
        // Same flow as reserveLive, with a separate subject for each call.
        sSubject = new rx.subjects.SerializedSubject<>(rx.subjects.PublishSubject.create());
        final rx.subjects.Subject<Boolean, Boolean> subject = sSubject;
        ApiClientFactory.getApi(LiveApi.class).reserveLive(param, "", "0")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((ModelBase responseModel) -> {
                    if (responseModel.getErrno() == 0) {
                        // The only difference from reserveLive besides the "0" flag is this cancel
                        // toast.
                        ToastUtil.show(LiveResources.string.book_cancel);
                        actionDispatcher.notifyAll(LiveReserveListener::onLiveReserveChanged);
                        subject.onNext(true);
                    } else {
                        ToastUtil.show(LiveResources.string.book_failed);
                        subject.onNext(false);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    ToastUtil.show(LiveResources.string.net_error);
                    subject.onError(throwable);
                }, () -> subject.onCompleted());
        return subject.asObservable();
    }

}
