/*
 * RxJava Action1 bound to one WritePhoneNumActivity. It casts each emitted value to
 * common.utils.model.ModelBase and passes it, with the activity, to the static
 * _lambda$saveAddress$4.
 */
package com.bravero.module.settings.activity;

import common.utils.model.ModelBase;
import rx.functions.Action1;

final class WritePhoneNumSaveAction implements Action1 {

    private final WritePhoneNumActivity activity;

    private WritePhoneNumSaveAction(WritePhoneNumActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(WritePhoneNumActivity activity) {
        return new WritePhoneNumSaveAction(activity);
    }

    /**
     * Any other value type throws ClassCastException before the activity method is reached.
     */
    @Override
    public void call(Object object) {
        WritePhoneNumActivity._lambda$saveAddress$4(activity, (ModelBase) object);
    }
}
