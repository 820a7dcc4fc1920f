/*
 * Shared, stateless RxJava mapper that turns a SliceTask into its serializable SliceData, ready
 * for the slice list to be collected and saved.
 */
package com.bravero.download.slice;

import rx.functions.Func1;

final class SliceDataMapper implements Func1 {
    private static final SliceDataMapper INSTANCE = new SliceDataMapper();

    private SliceDataMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object task) {
        return ((SliceTask) task).getData();
    }
}
