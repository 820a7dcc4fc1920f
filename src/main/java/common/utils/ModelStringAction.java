/*
 * Stateless Rx Action2 with one shared instance; it casts its two arguments to ModelBase and
 * String and passes them to CommonWebViewActivity.showErrorMessage, which takes no activity
 * reference.
 */
package common.utils;

import common.utils.model.ModelBase;

final class ModelStringAction implements rx.functions.Action2 {
    private static final ModelStringAction INSTANCE;

    static {
        INSTANCE = new ModelStringAction();
    }

    private ModelStringAction() {
    }

    public static rx.functions.Action2 getInstance() {
        return ModelStringAction.INSTANCE;
    }

    @Override
    public void call(final Object model, final Object error) {
        CommonWebViewActivity.showErrorMessage((ModelBase)model, (String)error);
    }
}
