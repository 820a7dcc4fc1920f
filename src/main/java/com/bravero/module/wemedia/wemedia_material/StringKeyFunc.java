/*
 * Maps each String through MaterialUploadTask.toKey. It holds no state, so one shared instance is
 * enough, and items that are not Strings throw ClassCastException.
 */
package com.bravero.module.wemedia.wemedia_material;

final class StringKeyFunc implements rx.functions.Func1 {

    private static final StringKeyFunc INSTANCE = new StringKeyFunc();

    private StringKeyFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object value) {
        return MaterialUploadTask.toKey((String) value);
    }

}
