/*
 * Action that notifyStatus schedules on the Android main thread. It carries one task and the
 * status that task changed to, and reports that pair to every listener.
 */
package com.bravero.transmit;

import rx.functions.Action0;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件传输状态监听的调用处理
 *
 */
final class StatusDispatcher implements Action0 {

    private final TransmitTask task;

    private final TransmitTask.TransmitStatus status;

    private StatusDispatcher(final TransmitTask task,
                             final TransmitTask.TransmitStatus status) {
        this.task = task;
        this.status = status;
    }

    public static Action0 create(final TransmitTask task,
                             final TransmitTask.TransmitStatus status) {
        return new StatusDispatcher(task, status);
    }

    @Override
    public void call() {
        //复制监听器列表后再逐个通知
        List<TransmitTask.TransmitListener> tempListenerList = new ArrayList<>(this.task.listeners);

        // Each listener receives the status captured when the action was created, not the task's
        // current status, which may have moved on by the time this runs.
        for (TransmitTask.TransmitListener listener : tempListenerList) {
            listener.onStatusChanged(this.status, this.task);
        }
    }
}
