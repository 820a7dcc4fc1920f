package com.bravero.module.info.detailcache;

final class ErrorTraceAction implements d.c.c_2 {
    private static final ErrorTraceAction INSTANCE = new ErrorTraceAction();

    private ErrorTraceAction() {
    }

    public static d.c.c_2 getInstance() {
        return INSTANCE;
    }

    /**
     * This only prints the trace, so the error stops here and is not rethrown.
     */
    @Override
    public void call(Object x) {
        ((Throwable) x).printStackTrace();
    }
}
