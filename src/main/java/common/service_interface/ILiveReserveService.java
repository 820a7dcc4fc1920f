/*
 * Reserves or unreserves a live item by ID, each emitting a boolean result. Listeners get a
 * no-argument callback when reservations change.
 */
package common.service_interface;

import com.bravero.annotation.RouterExport;

import rx.Observable;

@RouterExport
public interface ILiveReserveService {
    void registerNotify(LiveReserveListener listener);
    void unregisterNotify(LiveReserveListener listener);
    Observable<Boolean> reserveLive(String itemID);
    Observable<Boolean> unReserveLive(String itemID);
    interface LiveReserveListener {
        void onLiveReserveChanged();
    }
}
