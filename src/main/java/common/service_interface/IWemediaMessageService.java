package common.service_interface;

import com.bravero.annotation.RouterExport;

import d.ListObservable;

@RouterExport
public interface IWemediaMessageService {
    /**
     * The count is a boxed Integer, so unboxing a null value throws.
     */
    ListObservable<Integer> getNewMessageCount();
}
