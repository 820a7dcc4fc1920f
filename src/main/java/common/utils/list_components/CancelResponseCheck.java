package common.utils.list_components;

import common.utils.model.ModelBase;

import d.c.o;

class CancelResponseCheck implements o {
    private static final CancelResponseCheck instance = new CancelResponseCheck();

    private CancelResponseCheck() {

    }

    public static o getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        // This returns Boolean true only for a non-null response. A non-ModelBase object makes the
        // cast throw.
        ModelBase response = (ModelBase) o;
        return response != null;
    }
}
