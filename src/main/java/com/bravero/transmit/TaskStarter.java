package com.bravero.transmit;

import d.c.c_2;

/**
 * 具体的文件传输任务开始执行器
 * <p/>
 * 单例模式
 *
 */
final class TaskStarter implements c_2 {

    private static final TaskStarter INSTANCE = new TaskStarter();

    private TaskStarter() {

    }

    public static c_2 getInstance() {
        return TaskStarter.INSTANCE;
    }

    /**
     * Runs the subclass transfer. The cast assumes every item is a TransmitTask.
     */
    @Override
    public void call(Object o) {
        ((TransmitTask) o).execute();
    }
}
