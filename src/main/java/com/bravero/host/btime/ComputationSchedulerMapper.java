package com.bravero.host.btime;

import d.c.o;

final class ComputationSchedulerMapper implements o {
    private static final ComputationSchedulerMapper INSTANCE = new ComputationSchedulerMapper();

    private ComputationSchedulerMapper() {}

    public static o getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores its argument. Every call is built from the shared
     * SchedulerConfig.computationExecutor.
     */
    @Override
    public Object call(Object scheduler) {
        return d.h.a_2.a(SchedulerConfig.computationExecutor);
    }
}
