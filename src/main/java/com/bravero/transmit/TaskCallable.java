/*
 * Factory used by Observable.defer in TransmitQueue.subscribe. The task is wrapped in a one-item
 * stream only at subscribe time, so subscribeOn moves the emission, and with it execute, onto the
 * queue's thread.
 */
package com.bravero.transmit;

import rx.Observable;

import rx.functions.Func0;

/**
 * Rx 风格的Transmit Task执行{@link rx.functions.Func0}
 *
 */
final class TaskCallable implements Func0 {

    private final TransmitTask task;

    private TaskCallable(final TransmitTask task) {
        this.task = task;
    }

    /**
     * 构造传送文件任务执行器
     *
     * @param task 待传送文件任务
     * @return task执行器
     */
    public static Func0 create(final TransmitTask task) {
        return new TaskCallable(task);
    }

    @Override
    public Object call() {
        return Observable.just(this.task);
    }
}
