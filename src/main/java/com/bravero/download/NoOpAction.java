package com.bravero.download;

import d.c.c_2;

final class NoOpAction implements c_2 {

    private static final NoOpAction INSTANCE = new NoOpAction();

    private NoOpAction() {
    }

    public static c_2 getInstance() {
        return INSTANCE;
    }


    /**
     * Items need no handling here. Only the error and completion paths change the task.
     */
    @Override
    public void call(Object o) {
        // no op will be executed here.
    }
}
