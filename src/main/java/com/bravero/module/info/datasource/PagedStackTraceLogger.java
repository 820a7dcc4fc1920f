package com.bravero.module.info.datasource;

import d.c.c_2;

/*package*/ final class PagedStackTraceLogger implements c_2<Throwable> {
    private static final PagedStackTraceLogger INSTANCE = new PagedStackTraceLogger();

    private PagedStackTraceLogger() {
    }

    public static c_2<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        // Prints to standard error and does nothing else with the throwable.
        throwable.printStackTrace();
    }
}
