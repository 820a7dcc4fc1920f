package com.bravero.module.info.detailcache;

/**
 * Stateless, so one shared instance serves; prints the stack trace of the Throwable it receives.
 */
final class RemoteListErrorAction implements d.c.c_2 {
    private static final RemoteListErrorAction INSTANCE = new RemoteListErrorAction();

    private RemoteListErrorAction() {
    }

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
