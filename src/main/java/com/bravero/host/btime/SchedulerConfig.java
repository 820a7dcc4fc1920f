/*
 * Owns the two thread pools that RxJava's io and computation schedulers are redirected to. Both
 * pools are built when the class loads. initSchedulers installs the hooks whose mappers wrap them,
 * so it must run before any code asks for those schedulers; ContentApplication.onCreate calls it
 * near the start.
 */
package com.bravero.host.btime;

import java.text.MessageFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class SchedulerConfig {
    /**
     * Four core threads each: the io pool is a scheduled pool and the computation pool is a fixed
     * one.
     */
    static ExecutorService ioExecutor = Executors.newScheduledThreadPool(4, new IoThreadFactory());
    static ExecutorService computationExecutor = Executors.newFixedThreadPool(4, new ComputationThreadFactory());

    public static void initSchedulers() {
        rx.plugins.RxJavaHooks.setOnIOScheduler(IoSchedulerMapper.getInstance());
        rx.plugins.RxJavaHooks.setOnComputationScheduler(ComputationSchedulerMapper.getInstance());
    }
    
    /**
     * Extends AtomicInteger so it can count its own threads: the first thread is named
     * "IOSchedulersThread - 1", the next "IOSchedulersThread - 2".
     */
    private static final class IoThreadFactory extends AtomicInteger implements ThreadFactory {
        @Override
        public Thread newThread(Runnable r) {
            SchedulerThread thread = new SchedulerThread(r, MessageFormat.format("IOSchedulersThread - {0}", incrementAndGet()));
            // Daemon threads do not keep the JVM from exiting; the computation factory does the
            // same.
            thread.setDaemon(true);
            return thread;
        }
    }

    private static final class ComputationThreadFactory extends AtomicInteger implements ThreadFactory {
        @Override
        public Thread newThread(Runnable r) {
            SchedulerThread thread = new SchedulerThread(r, MessageFormat.format("ComputationSchedulersThread - {0}", incrementAndGet()));
            thread.setDaemon(true);
            return thread;
        }
    }

    private static final class SchedulerThread extends Thread {
        public SchedulerThread(Runnable runnable, String threadName) {
            super(runnable, threadName);
        }

        @Override
        public void run() {
            super.run();
        }
    }
}
