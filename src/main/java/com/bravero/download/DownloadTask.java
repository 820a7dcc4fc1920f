/*
 * Runs one file download on the queue's thread. execute first applies the chosen file-exists
 * policy, and if that settles the outcome it stops. Otherwise it builds two linked streams. Slices
 * from the slice manager become SliceDownloader workers, which are registered and pushed into a
 * subject. The subject's flatMap runs each worker on a one-thread pool, with retries. The calling
 * thread then blocks on a lock until complete, handleError or cancel's CancelAction wakes it.
 * Every status change goes through setStatus, whose guards decide which transitions take effect.
 */
package com.bravero.download;

import android.text.TextUtils;

import com.bravero.transmit.TransmitTask;
import com.bravero.download.slice.SliceManager;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;
import rx.Subscription;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Interceptor;

/**
 * 下载基层，负责任务创建，状态管理及任务区分
 *
 */
public class DownloadTask extends TransmitTask {

    /**
     * Only getConcurrency reads this, so it reports 1, which matches the one-thread worker pool
     * built in execute.
     */
    private int concurrency = 1;
    /**
     * Package-private so CancelAction can shut it down. execute builds a new pool when this is
     * null or shut down, so a cancelled task can run again.
     */
    ExecutorService executor;
    private long contentLength = -1;
    private long resumedBytes = 0;
    private boolean paused = false;
    private Subscription workerSubscription;

    private final List<SliceDownloader> workers = new ArrayList<>();
    /**
     * A new subject is made on each execute. Workers pushed into it become download streams
     * through the flatMap in execute.
     */
    private rx.subjects.Subject<SliceDownloader, SliceDownloader> subject;

    /**
     * Passed to retry in SliceToObservable: if a worker's download throws, the worker is
     * resubscribed up to 3 more times.
     */
    int retryCount = 3;
    private final Object lock = new Object();

    private Subscription timerSubscription;
    private SliceManager metaStore;

    private FileExistPolicy policy;
    private String downloadPath;

    /**
     * 创建文件下载任务
     *
     * @param downloadUrl                下载地址
     * @param localPath                  文件在本地的路径
     * @param policy                     若文件路径的文件已经存在，下载文件的策略
     * @param statusChangedListener 下载状态变化监听
     */
    public DownloadTask(final String downloadUrl, final String localPath, final FileExistPolicy policy,
                        final TransmitListener statusChangedListener) {
        super(downloadUrl, localPath, statusChangedListener);

        this.metaStore = SliceManager.create(this);

        this.policy = policy;

        // Kept apart from filePath. renameExisting may change filePath, but downloadPath keeps the
        // path given here, and isMetaValid compares against it.
        this.downloadPath = localPath;
    }

    public int getConcurrency() {
        return this.concurrency;
    }

    @Override
    protected void execute() {
        // Takes effect only from WAITING, which enqueue sets.
        this.setStatus(TransmitStatus.TRANSMITTING);

        // true means the policy has already settled the outcome (file kept, or FAILED set), so
        // nothing is downloaded.
        boolean processed = this.policy.processor.call(this);

        if (processed) {
            // If the policy set FAILED, this call is dropped, because setStatus accepts SUCCESSFUL
            // only while pending. For example, returnIfExist with an invalid meta file ends as
            // FAILED.
            this.setStatus(TransmitStatus.SUCCESSFUL);
        } else {
            if (executor == null || executor.isShutdown()) {
                executor = Executors.newFixedThreadPool(1, new DownloadThreadFactory());
            }

            // The subject gets its subscriber below before the slice stream starts, because a
            // PublishSubject drops items pushed while nothing is subscribed.
            subject = rx.subjects.PublishSubject.create();

            // flatMap merges the workers' streams. The merged stream completes, and calls
            // complete, only after the subject completes and every worker stream has ended. An
            // error reaches handleError twice, once through doOnError and once through
            // FailureHandler. The second FAILED is ignored because the status is no longer
            // pending.
            workerSubscription = subject.flatMap(SliceToObservable.of(this))
                    .doOnError(ErrorHandler.of(this))
                    .doOnCompleted(CompleteAction.of(this))
                    .doOnUnsubscribe(CancelDelegate.of(this))
                    .subscribe(NoOpAction.getInstance(), FailureHandler.of(this));

            Observable sliceObservable = this.metaStore.observe().map(WorkerFactory.of(this));

            Action1<SliceDownloader> onWorkerAdded = WorkerRegistrar.of(this);

             // Each worker goes to addWorker and into the subject. When the slice stream
             // completes, SubjectCompleter completes the subject; an error on it is only printed.
             timerSubscription = sliceObservable.subscribe(onWorkerAdded,
                    ThrowablePrinter.getInstance(),
                    SubjectCompleter.of(subject));

             // Blocks this queue thread, so the next queued task waits until this download ends.
             waitWhileTransmitting();
        }
    }

    /**
     * Tears down the current run in this order: stop and forget the workers, unsubscribe both
     * streams, then poll until no tracked worker is unfinished before CancelAction shuts the pool
     * and wakes the waiter.
     */
    final void cancel() {
        synchronized (workers) {
            for (SliceDownloader worker : workers) {
                worker.cancel();
            }
            workers.clear();
        }

        paused = false;

        if (workerSubscription != null && !workerSubscription.isUnsubscribed()) {
            workerSubscription.unsubscribe();
            workerSubscription = null;
        }

        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
            timerSubscription = null;
        }

        // Polls every 50 ms. The list was just cleared, so the first tick passes unless addWorker
        // has added workers since then, and CancelAction runs after about 50 ms.
        Observable.interval(50L, TimeUnit.MILLISECONDS)
                .filter(CancelCheck.of(this))
                .first()
                .subscribe(CancelAction.of(this), StackTracePrinter.getInstance());
    }

    /**
     * Returns true when every worker reports finished, including when the list is empty. The loop
     * stops at the first unfinished worker.
     */
    final boolean allWorkersFinished() {
        boolean result = true;

        boolean allFinished = true;

        for (SliceDownloader worker : workers) {
            if (worker.isFinished()) {
                continue;
            }
            allFinished = false;
            result = false;
            break;
        }

        if (allFinished) {
            result = true;
        }

        return result;
    }

    void addWorker(final SliceDownloader worker) {
        // A worker arriving after the task has left WAITING or TRANSMITTING is dropped and never
        // started.
        if (getStatus().isPending()) {
            synchronized (workers) {
                workers.add(worker);
            }
            subject.onNext(worker);
        }
    }

    void handleError(final Throwable error) {
        error.printStackTrace();

        setStatus(TransmitStatus.FAILED);
        wakeWaiter();
    }

    final void complete() {
        // Slices are merged only while the task is still pending, so a run that has already failed
        // does not merge.
        if (getStatus().isPending()) {
            paused = true;
            metaStore.mergeSlices();
        }
        setStatus(TransmitStatus.SUCCESSFUL);
        // The queue's thread waits in execute until the download ends.
        wakeWaiter();
    }

    /**
     * Waits at most once: if the status has already left TRANSMITTING, it returns at once. The
     * status check and the wait run under the same lock as wakeWaiter's notify. An interrupt is
     * printed and ends the wait.
     */
    private void waitWhileTransmitting() {
        synchronized (lock) {
            try {
                if (getStatus() == TransmitStatus.TRANSMITTING) {
                    lock.wait();
                }
            } catch (InterruptedException exception) {
                exception.printStackTrace();
            }
        }
    }

    final void wakeWaiter() {
        // Only waitWhileTransmitting waits on this lock, so waking one thread is enough. It is
        // woken when the download completes, fails or is cancelled.
        synchronized (lock) {
            lock.notify();
        }
    }

    /**
     * Names threads "DownloadWorkerThread[url] - n", with n counting from 1 for each factory
     * through the inherited AtomicInteger. The threads are daemons, so they don't keep the process
     * alive.
     */
    final public class DownloadThreadFactory extends AtomicInteger implements ThreadFactory {

        @Override
        public Thread newThread(final Runnable runnable) {
            Thread thread =
                    new Thread(runnable,
                            MessageFormat.format("DownloadWorkerThread[{0}] - {1}", DownloadTask.this.url, incrementAndGet()));

            thread.setDaemon(true);

            return thread;
        }
    }

    /**
     * Each constant holds a singleton Func1 that forwards to the matching static method below;
     * execute calls it before anything else.
     */
    public enum FileExistPolicy {
        RETURN_IF_FILE_EXIST(ReturnIfExistPolicy.getInstance()),
        OVERWRITE_IF_FILE_EXIST(OverwritePolicy.getInstance()),
        RENAME_IF_FILE_EXIST(RenamePolicy.getInstance());

        private Func1<DownloadTask, Boolean> processor;

        FileExistPolicy(final Func1<DownloadTask, Boolean> downloadedFileProcessor) {
            this.processor = downloadedFileProcessor;
        }
    }

    public String getDownloadPath() {
        return this.downloadPath;
    }

    /**
     * Built from the current filePath, for example /d/a.apk gives /d/a.apk.meta, so it follows a
     * rename. MetaFileFilter matches this suffix.
     */
    public File getMetaFile() {
        return new File(this.getFilePath() + ".meta");
    }

    protected List<Interceptor> getCalls() {
        return this.activeCalls;
    }

    protected List<Interceptor> getPendingCalls() {
        return this.pendingCalls;
    }

    /**
     * Valid only if the meta file yields at least one slice, and the first slice has a non-empty
     * url and download path equal to this task's url and downloadPath.
     */
    private boolean isMetaValid(final File metaFile) {
        boolean valid = true;

        List<DownloadSlice> sliceInfos = SliceManager.restoreSlices(metaFile);

        if (sliceInfos == null || sliceInfos.size() == 0
                || TextUtils.isEmpty(sliceInfos.get(0).getUrl())
                || TextUtils.isEmpty(sliceInfos.get(0).getDownloadPath())
                || !sliceInfos.get(0).getUrl().equals(this.getUrl())
                || !sliceInfos.get(0).getDownloadPath().equals(this.getDownloadPath())) {
            valid = false;
        }

        return valid;
    }

    /**
     * Returns true when an existing regular file has no meta file (execute then sets SUCCESSFUL),
     * or when a meta file fails isMetaValid (FAILED). Returns false when there is no such file or
     * a valid meta file exists, so the download goes ahead.
     */
    static boolean returnIfExist(final DownloadTask task) {
        boolean processed = true;

        File downloadedFile = new File(task.getFilePath());

        if (!downloadedFile.exists() || !downloadedFile.isFile() || task.getMetaFile().exists()) {
            if (task.getMetaFile().exists() && !task.isMetaValid(task.getMetaFile())) {
                task.setStatus(TransmitStatus.FAILED);
            } else {
                processed = false;
            }
        }

        return processed;
    }

    /**
     * Returns false, so the download goes ahead, after deleting an existing regular file that has
     * no meta file. Returns true with FAILED when that delete fails, or when a meta file exists
     * but is invalid. A valid meta file is kept for resuming.
     */
    static boolean overwriteExisting(final DownloadTask task) {
        boolean processed = false;

        File downloadedFile = new File(task.getFilePath());

        if (!downloadedFile.exists() || !downloadedFile.isFile() || task.getMetaFile().exists()) {
            if (task.getMetaFile().exists() && !task.isMetaValid(task.getMetaFile())) {
                processed = true;
                task.setStatus(TransmitStatus.FAILED);
            }
        } else {
            if (!downloadedFile.delete()) {
                processed = true;
                task.setStatus(TransmitStatus.FAILED);
            }
        }

        return processed;
    }

    /**
     * If the path is free, the download goes there. Otherwise it resumes into the path recorded by
     * a matching meta file in the same directory, or takes the first free name(n).ext. It returns
     * true, with FAILED, only when the parent is not a directory.
     */
    static boolean renameExisting(final DownloadTask task) {
        boolean processed;

        File downloadedFile = new File(task.getFilePath());

        if (!downloadedFile.exists()) {
            processed = false;
        } else {
            File fileDirectory = downloadedFile.getParentFile();

            if (!fileDirectory.exists() || !fileDirectory.isDirectory()) {
                processed = true;

                task.setStatus(TransmitStatus.FAILED);
            } else {
                processed = false;
                File[] metaFiles = fileDirectory.listFiles(MetaFileFilter.getInstance());

                // A meta file matches when its first slice has the task's url and a download path
                // equal to the current filePath. That slice's file path is then used.
                for (File metaFile : metaFiles) {
                    List<DownloadSlice> sliceInfos = SliceManager.restoreSlices(metaFile);

                    if (sliceInfos != null && sliceInfos.size() != 0
                            && !TextUtils.isEmpty(sliceInfos.get(0).getUrl())
                            && sliceInfos.get(0).getUrl().equals(task.getUrl())
                            && sliceInfos.get(0).getDownloadPath().equals(task.getFilePath())) {
                        task.filePath = sliceInfos.get(0).getFilePath();

                        return processed;
                    }
                }

                int postfixIdx = 0;

                String filePath = task.getFilePath();

                // Splits at the last '.'; for example /d/a.apk gives /d/a and .apk. With no dot,
                // the number is appended to the whole path.
                int extPosition = filePath.lastIndexOf(".");

                String filePathWithoutExt;
                String extName;

                if (extPosition == -1) {
                    filePathWithoutExt = filePath;
                    extName = "";
                } else {
                    filePathWithoutExt = filePath.substring(0, extPosition);
                    extName = filePath.substring(extPosition);
                }

                // Counts up from 0 to the first unused name. If /d/a(0).apk exists but /d/a(1).apk
                // does not, postfixIdx ends at 1.
                while (true) {
                    String trialFilePath = filePathWithoutExt + "(" + postfixIdx + ")" + extName;

                    File trialFile = new File(trialFilePath);

                    if (trialFile.exists()) {
                        ++postfixIdx;
                    } else {
                        break;
                    }
                }

                // filePath changes here while downloadPath keeps the original, so getMetaFile now
                // gives /d/a(1).apk.meta.
                task.filePath = filePathWithoutExt + "(" + postfixIdx + ")" + extName;
            }
        }

        return processed;
    }
}
