/*
 * Queues transfer tasks and runs them one at a time. enqueue rejects a task with an empty url or
 * path, and a duplicate of a task that is still active. Otherwise it sets WAITING, records the
 * task and subscribes it to a stream. That stream calls execute on a one-thread daemon executor,
 * so tasks run in the order they are submitted, each after the previous one's execute returns.
 */
package com.bravero.transmit;

import android.text.TextUtils;

import rx.Observable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 文件传输队列，利用JAVA的ExecutorService与RxJava实现一个有序的线程池
 * 及任务队列
 * <p/>
 * 提供文件下载与上传通用的排队模型，该模型利用JAVA的ExecutorService与RxJava实现一个有序的线程池
 * 及任务队列，并进行下载/上传文件的状态变更通知；业务代码通过增加下载与监听即可完成文件传输的排队和状态管理
 * 通过调用{@link #enqueue(TransmitTask)}将新文件传输任务传入，按序调用{@link TransmitTask#execute()}执行文件
 * 传输
 * <p/>
 * 设计模式中使用单例模式，但也增加此类类的多样性（即可根据不同场景创建多个不同的传输队列，当前实例的传输伪队列为最大并
 * 发数为1的传输队列实例）
 * <p/>
 * 利用RxJava与ExecutorService结合进行任务调度
 * 负责Task的添加、排重、调度及执行
 *
 */
public class TransmitQueue {

    /**
     * Every accepted task, including finished ones, until an equal task replaces it. Guarded by
     * its own monitor.
     */
    private final List<TransmitTask> tasks;

    private ExecutorService executor;

    private TransmitQueue() {
        this.tasks = new ArrayList<>();

        this.executor = Executors.newFixedThreadPool(1, new TransmitThreadFactory());
    }

    /**
     * 提供通用的传输队列的创建
     *
     * @return 新的传输队列实例
     */
    public static TransmitQueue create() {
        return new TransmitQueue();
    }

    /**
     * 获取默认的传输队列实例
     *
     * @return 默认的传输队列实例
     */
    public static TransmitQueue getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 新文件传输任务入队列排队
     *
     * @param task 新传输任务
     * @return true：表示任务已成功入队，false：任务未能入队
     */
    public boolean enqueue(final TransmitTask task) {
        boolean enqueued = false;

        if (task != null && isValid(task)) {
            synchronized (this.tasks) {
                for (TransmitTask item : this.tasks) {
                    // Equal means the same url and file path, per TransmitTask.equals.
                    if (item.equals(task)) {
                        // A duplicate that is WAITING, TRANSMITTING or CANCELLING blocks the new
                        // task, and enqueue returns false.
                        if (item.getStatus().isPending() || item.getStatus().isCancelling()) {
                            return enqueued;
                        } else {
                            this.tasks.remove(item);
                            // The break is needed because removing during the for-each loop would
                            // make the next iteration throw ConcurrentModificationException.
                            break;
                        }
                    }
                }
                // Always takes effect, since no setStatus guard applies to WAITING. A finished
                // task that is enqueued again can therefore reach TRANSMITTING in execute.
                task.setStatus(TransmitTask.TransmitStatus.WAITING);

                task.setTransmitQueue(this);

                this.tasks.add(task);
            }

            enqueued = true;

            subscribe(task);
        }
        return enqueued;
    }

    private boolean isValid(final TransmitTask task) {
        return !TextUtils.isEmpty(task.url) && !TextUtils.isEmpty(task.filePath);
    }

    private void subscribe(final TransmitTask task) {
        // defer wraps the task only when subscribed. subscribeOn runs the emission on the queue's
        // executor, and immediate keeps doOnNext on that same thread. The subscription is stored
        // on the task.
        task.subscription = Observable.defer(TaskCallable.create(task))
                .subscribeOn(rx.schedulers.Schedulers.from(executor))
                .observeOn(rx.schedulers.Schedulers.immediate())
                .doOnNext(TaskStarter.getInstance())
                .doOnError(ErrorPrinter.getInstance())
                .subscribe();
    }

    private static class InstanceHolder {
        /**
         * Holder idiom: the default queue is created on the first getInstance call, and JVM class
         * initialisation makes that creation happen once.
         */
        private static TransmitQueue INSTANCE = TransmitQueue.create();
    }

    /**
     * Names threads "TransmitQueueThread - n", counting from 1 through the inherited
     * AtomicInteger. The threads are daemons.
     */
    public final class TransmitThreadFactory extends AtomicInteger implements ThreadFactory {

        @Override
        public Thread newThread(final Runnable runnable) {
            Thread thread =
                    new Thread(runnable,
                            MessageFormat.format("TransmitQueueThread - {0}", incrementAndGet()));

            thread.setDaemon(true);

            return thread;
        }
    }
}
