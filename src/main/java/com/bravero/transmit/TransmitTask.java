/*
 * Base class for a queued transfer. It holds the url, file path, byte counters, listeners and an
 * atomic status. setStatus is the gate for every change: it drops transitions its guards reject,
 * and for accepted ones it schedules listener notification on the Android main thread through
 * StatusDispatcher. Subclasses implement execute, which TransmitQueue runs on its thread. equals
 * marks duplicates by url and file path, and enqueue uses it to refuse or replace tasks.
 */
package com.bravero.transmit;

import android.text.TextUtils;

import rx.Subscription;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Interceptor;

/**
 * ①一个可以进行网络文件传输（下载/上传）的任务，包含文件传送必要的信息
 * {@link #url}, {@link #filePath}, {@link TransmitStatus};
 * 任务通过{@link TransmitQueue#enqueue(TransmitTask)}进行排队调度
 * <p/>
 * ②任务在文件传送状态发生变化时通知外部观察者
 * （调用{@link #addListener(TransmitListener)}后），
 * 参考{@link TransmitListener#onStatusChanged(TransmitTask.TransmitStatus, TransmitTask)}
 *
 */
public abstract class TransmitTask {

    /**
     * Set by enqueue to the queue that accepted this task.
     */
    private TransmitQueue transmitQueue;

    /**
     * 文件传输状态
     */
    private AtomicReference<TransmitStatus> status;

    /**
     * 已传输的字节数
     */
    protected AtomicLong transferredBytes;

    /**
     * 传输文件的总字节数
     */
    protected AtomicLong totalBytes;

    /**
     * 传输状态监听器
     */
    protected List<TransmitListener> listeners;

    protected List<Interceptor> activeCalls;

    protected List<Interceptor> pendingCalls;

    /**
     * Set by TransmitQueue.subscribe to the stream that runs execute.
     */
    protected Subscription subscription = null;

    protected String url;

    protected String filePath;

    protected TransmitTask(final String url, final String localPath,
                           final TransmitListener transmissionListener) {
        this.transferredBytes = new AtomicLong(0l);
        this.totalBytes = new AtomicLong(0l);

        this.status = new AtomicReference<>();

        this.listeners = new CopyOnWriteArrayList<>();

        this.activeCalls = new CopyOnWriteArrayList<>();
        this.pendingCalls = new CopyOnWriteArrayList<>();

        this.url = url;
        this.filePath = localPath;

        // Set directly rather than through setStatus, so listeners are not told of the initial
        // WAITING.
        this.status.set(TransmitStatus.WAITING);
        // A null or already-present listener is skipped.
        addListener(transmissionListener);
    }

    protected void setTransmitQueue(final TransmitQueue transmitQueue) {
        this.transmitQueue = transmitQueue;
    }

    public String getUrl() {
        return this.url;
    }

    public String getFilePath() {
        return this.filePath;
    }

    /**
     * 文件传输任务状态的设置
     *
     * @param newValue 任务状态值
     */
    public void setStatus(final TransmitStatus newValue) {
        // The guards form these rules: SUCCESSFUL and FAILED apply only from WAITING or
        // TRANSMITTING, CANCELED only from CANCELLING, and TRANSMITTING only from WAITING. WAITING
        // and CANCELLING always apply. For example, after FAILED a later SUCCESSFUL is silently
        // dropped.
        if ((newValue != TransmitStatus.SUCCESSFUL && newValue != TransmitStatus.FAILED) || getStatus().isPending()) {
            if (newValue != TransmitStatus.CANCELED || getStatus().isCancelling()) {
                if (newValue != TransmitStatus.TRANSMITTING || getStatus() == TransmitStatus.WAITING) {
                    this.status.set(newValue);
                    notifyStatus(newValue);
                }
            }
        }
    }

    /**
     * 获取文件传输任务状态信息
     *
     * @return 文件传输状态
     */
    public TransmitStatus getStatus() {
        return this.status.get();
    }

    /**
     * 增加文件传输的事件监听
     *
     * @param transmissionListener 文件传输状态监听器
     */
    public void addListener(final TransmitListener transmissionListener) {
        if (transmissionListener != null) {
            if (!this.listeners.contains(transmissionListener)) {
                this.listeners.add(transmissionListener);
            }
        }
    }

    /**
     * 通过调度器通知所有已添加的监听器
     *
     * @param newValue 待通知的状态
     */
    protected void notifyStatus(final TransmitStatus newValue) {
        // Each accepted change schedules its own dispatcher, so listeners run later on the main
        // thread rather than on the thread that called setStatus.
        rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(StatusDispatcher.create(this, newValue));
    }

    /**
     * 判断文件传输任务是否重复
     *
     * @return true: 表示重复任务, false: 为非重复任务
     */
    @Override
    public boolean equals(final Object o) {
        boolean result = false;

        if (o != null) {
            TransmitTask other = (TransmitTask) o;

            // Passes when this object is an instance of the other object's class.
            if (o.getClass().isInstance(this)) {
                // An empty url or path never compares equal, even with the task itself. isValid
                // keeps such tasks out of the queue.
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(other.url)
                        && !TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(other.filePath)) {
                    if (url.equals(other.url) && filePath.equals(other.filePath)) {
                        result = true;
                    }
                }
            }
        }

        return result;
    }

    /**
     * 执行文件传输任务，需要子类进行实现
     */
    protected abstract void execute();

    /**
     * 文件传输状态监听
     *
     */
    public interface TransmitListener {
        void onStatusChanged(TransmitStatus newStatus, TransmitTask task);

    }

    /**
     * 文件传输状态的表示
     *
     */
    public enum TransmitStatus {
        /**
         * isPending covers WAITING and TRANSMITTING. CANCELLING is checked separately by enqueue
         * and setStatus.
         */
        WAITING, TRANSMITTING, SUCCESSFUL, FAILED, CANCELLING, CANCELED;

        public boolean isPending() {
            return this == TRANSMITTING || this == WAITING;
        }

        public boolean isCancelling() {
            return this == CANCELLING;
        }
    }
}
