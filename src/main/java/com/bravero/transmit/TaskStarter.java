/*
 * doOnNext step of each queued task's stream. It calls execute on the queue's single thread, so
 * the next task starts only after execute returns.
 */
package com.bravero.transmit;

import rx.functions.Action1;

/**
 * 具体的文件传输任务开始执行器
 * <p/>
 * 单例模式
 *
 */
final class TaskStarter implements Action1 {

    private static final TaskStarter INSTANCE = new TaskStarter();

    private TaskStarter() {

    }

    public static Action1 getInstance() {
        return TaskStarter.INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((TransmitTask) o).execute();
    }
}
