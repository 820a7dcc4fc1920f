/*
 * Keeps a static, process-wide list of login-change listeners. notifyLoginChanged posts a
 * SyncEvent on the event bus, then calls every registered listener on the main thread.
 */
package com.bravero.module.settings;

import common.service_interface.ILoginActivityService;
import common.utils.eventbus.QEventBus;
import common.utils.eventbus.account.UserEventMessages;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

public class LoginListenerRegistry {

    private static List<ILoginActivityService.LoginChangeListener> listeners = new ArrayList<>();

    public static void addListener(ILoginActivityService.LoginChangeListener listener) {
        // The contains check keeps each listener registered at most once, so a single
        // removeListener call undoes any number of adds.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(ILoginActivityService.LoginChangeListener listener) {
        listeners.remove(listener);
    }

    public static void notifyLoginChanged() {
        QEventBus.getEventBus().post(new UserEventMessages.SyncEvent());
        Observable.just(listeners)
                .flatMap(ListToObservable.getInstance())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(LoginListenerNotifier.getInstance(), SettingsErrorPrinter.getInstance());
    }
}
