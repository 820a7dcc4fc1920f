package com.bravero.download.slice;

import d.c.o;

/**
 * Rebuilds a SliceTask around stored SliceData, bound to the given manager, which may be null.
 */
final class SliceFactory implements o {
    private final SliceManager manager;

    private SliceFactory(SliceManager manager) {
        this.manager = manager;
    }

    public static o create(SliceManager manager) {
        return new SliceFactory(manager);
    }

    @Override
    public Object call(Object obj) {
        return new SliceTask(manager, (SliceTask.SliceData) obj);
    }
}
