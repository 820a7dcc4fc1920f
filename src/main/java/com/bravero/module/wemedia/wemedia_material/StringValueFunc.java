/*
 * Maps each String through MaterialUploadTask.toValue. It holds no state, so one shared instance
 * is enough, and items that are not Strings throw ClassCastException.
 */
package com.bravero.module.wemedia.wemedia_material;

final class StringValueFunc implements rx.functions.Func1 {

    private static final StringValueFunc INSTANCE = new StringValueFunc();

    private StringValueFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        return MaterialUploadTask.toValue((String) value);
    }

}
