/*
 * Keeps listeners in a static list shared by every instance, so registering through one instance
 * and notifying through another reaches the same listeners. notifyAll skips null or empty names
 * and otherwise calls each registered listener through ChannelNameNotifyAction with the new name.
 */
package com.bravero.host.btime.module_service;

import android.text.TextUtils;

import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.CallbackList;

import common.service_interface.ILocalChannelNameUpdateService;

@RouterExport
public class LocalChannelNameUpdateService implements ILocalChannelNameUpdateService {
    private static CallbackList<LocalChannelNameListener> actionDispatcher = new CallbackList<>();


    @Override
    public void registerLocalChannelNameChangeListener(LocalChannelNameListener observer) {
        actionDispatcher.add(observer);
    }

    @Override
    public void unregisterLocalChannelNameChangeListener(LocalChannelNameListener observer) {
        actionDispatcher.remove(observer);
    }

    @Override
    public void notifyAll(String newChannelName) {
        if(!TextUtils.isEmpty(newChannelName)) {
            actionDispatcher.notifyAllWith(ChannelNameNotifyAction.getInstance(), newChannelName);
        }
    }

}
