package common.service_interface;

import com.bravero.annotation.RouterExport;

import d.ListObservable;

@RouterExport
public interface ILiveReserveService {
    void registerNotify(LiveReserveListener listener);
    void unregisterNotify(LiveReserveListener listener);
    ListObservable<Boolean> reserveLive(String itemID);
    ListObservable<Boolean> unReserveLive(String itemID);
    interface LiveReserveListener {
        /**
         * Carries no item ID, so a listener cannot tell which reservation changed.
         */
        void onLiveReserveChanged();
    }
}
