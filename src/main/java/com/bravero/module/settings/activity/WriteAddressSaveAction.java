/*
 * RxJava Action1 bound to one WriteAddressActivity. It casts each emitted value to
 * common.utils.model.ModelBase and passes it, with the activity, to the static
 * _lambda$saveAddress$4.
 */
package com.bravero.module.settings.activity;

import common.utils.model.ModelBase;
import rx.functions.Action1;

final class WriteAddressSaveAction implements Action1 {

    private final WriteAddressActivity activity;

    private WriteAddressSaveAction(WriteAddressActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(WriteAddressActivity activity) {
        return new WriteAddressSaveAction(activity);
    }

    /**
     * Any other value type throws ClassCastException here, before the activity method is reached.
     */
    @Override
    public void call(Object object) {
        WriteAddressActivity._lambda$saveAddress$4(activity, (ModelBase) object);
    }
}
