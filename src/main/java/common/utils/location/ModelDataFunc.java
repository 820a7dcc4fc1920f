package common.utils.location;

import common.utils.model.ModelBase;

/**
 * Stateless mapper that unwraps a ModelBase response to its data. The input must be non-null.
 */
final class ModelDataFunc implements d.c.o {
    private static final ModelDataFunc INSTANCE = new ModelDataFunc();

    private ModelDataFunc() {}

    public static d.c.o getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object p0) {
        return ((ModelBase) p0).getData();
    }
}
