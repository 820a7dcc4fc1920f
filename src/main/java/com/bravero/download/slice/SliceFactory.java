/*
 * RxJava mapper that rebuilds a SliceTask from stored SliceData and binds it to the given manager.
 * It is used when reading a saved slice list, where the manager may be null.
 */
package com.bravero.download.slice;

import rx.functions.Func1;

final class SliceFactory implements Func1 {
    private final SliceManager manager;

    private SliceFactory(SliceManager manager) {
        this.manager = manager;
    }

    public static Func1 create(SliceManager manager) {
        return new SliceFactory(manager);
    }

    @Override
    public Object call(Object data) {
        return new SliceTask(manager, (SliceTask.SliceData) data);
    }
}
