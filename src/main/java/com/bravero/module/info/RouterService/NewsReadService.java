/*
 * Relays read events for news items. Listeners are added to and removed from a callback list, and
 * setNewsRead hands the gid to that list, which calls onNewsRead with it on the registered
 * listeners.
 */
package com.bravero.module.info.RouterService;

import com.bravero.annotation.RouterExport;
import com.bravero.base_utilities.CallbackList;

import common.service_interface.NewsReadManager;

@RouterExport
public class NewsReadService implements NewsReadManager {
    private CallbackList<NewsReadManager.NewsReadListener> dispatcher = new CallbackList<>();

    @Override
    public void add(NewsReadListener readListener) {
        dispatcher.add(readListener);
    }

    @Override
    public void remove(NewsReadListener readListener) {
        dispatcher.remove(readListener);
    }

    @Override
    public void setNewsRead(String gid) {
        dispatcher.notifyAllWith((newsReadListener, item) -> newsReadListener.onNewsRead(item), gid);
    }
}
