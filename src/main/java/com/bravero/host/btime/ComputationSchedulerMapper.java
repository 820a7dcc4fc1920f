/*
 * Redirects RxJava's computation scheduler to SchedulerConfig's fixed pool: call ignores the
 * scheduler it is given and returns a new wrapper around that one shared pool each time.
 */
package com.bravero.host.btime;

import rx.functions.Func1;

final class ComputationSchedulerMapper implements Func1 {
    private static final ComputationSchedulerMapper INSTANCE = new ComputationSchedulerMapper();

    private ComputationSchedulerMapper() {}

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object scheduler) {
        return rx.schedulers.Schedulers.from(SchedulerConfig.computationExecutor);
    }
}
