/*
 * Reports a count of new messages as an Observable<Integer>.
 */
package common.service_interface;

import com.bravero.annotation.RouterExport;

import rx.Observable;

@RouterExport
public interface IWemediaMessageService {
    Observable<Integer> getNewMessageCount();
}
