/*
 * Mapping step that unwraps a ModelBase response to its data payload. A null model or an input
 * that is not a ModelBase throws.
 */
package common.utils.location;

import common.utils.model.ModelBase;

final class ModelDataFunc implements rx.functions.Func1 {
    private static final ModelDataFunc INSTANCE = new ModelDataFunc();

    private ModelDataFunc() {}

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object model) {
        return ((ModelBase) model).getData();
    }
}
