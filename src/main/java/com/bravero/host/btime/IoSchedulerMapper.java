/*
 * Does the same for RxJava's io scheduler: call ignores its argument and wraps
 * SchedulerConfig.ioExecutor in a new Scheduler on each call.
 */
package com.bravero.host.btime;

import rx.functions.Func1;

final class IoSchedulerMapper implements Func1 {
    private static final IoSchedulerMapper INSTANCE = new IoSchedulerMapper();
    
    private IoSchedulerMapper() {}

    public static Func1 getInstance() {
        return INSTANCE;
    }
    
    @Override
    public Object call(Object scheduler) {
        return rx.schedulers.Schedulers.from(SchedulerConfig.ioExecutor);
    }
}
