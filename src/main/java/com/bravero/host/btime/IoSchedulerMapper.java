package com.bravero.host.btime;

import d.c.o;

final class IoSchedulerMapper implements o {
    private static final IoSchedulerMapper INSTANCE = new IoSchedulerMapper();
    
    private IoSchedulerMapper() {}

    public static o getInstance() {
        return INSTANCE;
    }
    
    /**
     * Ignores its argument. Every call is built from the shared SchedulerConfig.ioExecutor.
     */
    @Override
    public Object call(Object scheduler) {
        return d.h.a_2.a(SchedulerConfig.ioExecutor);
    }
}
