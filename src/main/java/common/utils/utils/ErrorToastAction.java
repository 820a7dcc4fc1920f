/*
 * A single shared callback that toasts the model's error message and ignores the message argument
 * it is given.
 */
package common.utils.utils;

import com.bravero.base_utilities.ToastUtil;

import common.utils.model.ModelBase;

final class ErrorToastAction implements rx.functions.Action2<ModelBase, String> {

    private static final ErrorToastAction INSTANCE = new ErrorToastAction();

    private ErrorToastAction() {
    }

    public static rx.functions.Action2<ModelBase, String> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(ModelBase model, String message) {
        ToastUtil.show(model.getErrmsg());
    }

}
