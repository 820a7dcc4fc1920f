package com.qihoo.sdk.report.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** Stand-in for 360 QHStat's TaskExecutor (not served): one background thread for report tasks. */
public class TaskExecutor {
    public static final Executor executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "qhstat-task");
            t.setDaemon(true);
            return t;
        }
    });
}
