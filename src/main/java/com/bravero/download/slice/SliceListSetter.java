/*
 * RxJava action that stores a collected list of SliceData on the manager as a new ArrayList,
 * replacing the previous value. In the observe() chain it runs just before SliceSaver writes that
 * field to the meta file.
 */
package com.bravero.download.slice;

import java.util.ArrayList;
import java.util.List;

final class SliceListSetter implements rx.functions.Action1 {
    private final SliceManager manager;

    private SliceListSetter(SliceManager manager) {
        this.manager = manager;
    }

    public static rx.functions.Action1 create(SliceManager manager) {
        return new SliceListSetter(manager);
    }

    @Override
    public void call(Object dataList) {
        manager.slices = new ArrayList<>((List<SliceTask.SliceData>) dataList);
    }
}
