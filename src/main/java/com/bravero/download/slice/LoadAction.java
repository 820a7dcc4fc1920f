package com.bravero.download.slice;

/**
 * When called, this action runs loadSlices() on the manager.
 */
final class LoadAction implements d.c.b_2 {
    private final SliceManager manager;

    private LoadAction(SliceManager manager) {
        this.manager = manager;
    }

    public static d.c.b_2 create(SliceManager manager) {
        return new LoadAction(manager);
    }

    @Override
    public void a() {
        manager.loadSlices();
    }
}
