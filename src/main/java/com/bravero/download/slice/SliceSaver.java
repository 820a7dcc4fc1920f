/*
 * RxJava action in the observe() chain that writes the manager's current slice list to the meta
 * file. The emitted value is ignored because SliceListSetter has already stored it.
 */
package com.bravero.download.slice;

final class SliceSaver implements rx.functions.Action1 {
    private final SliceManager manager;

    private SliceSaver(SliceManager manager) {
        this.manager = manager;
    }

    public static rx.functions.Action1 create(SliceManager manager) {
        return new SliceSaver(manager);
    }

    @Override
    public void call(Object obj) {
        manager.saveSlices();
    }
}
