/*
 * Combines a per-path in-process semaphore with an OS file lock on the same file, so only one
 * holder at a time, across threads and processes, has a named lock. Callers get an instance from
 * createLock or forPath, call lock or tryLock, then unlock, and close to release the file handles.
 * Instances for the same path share one semaphore through a static map, but each opens its own
 * channel. At performance level 4 only the semaphore is used and no file is opened.
 */
package com.qihoo.sdk.report.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.qihoo.sdk.report.QHConfig;

import java.io.Closeable;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.concurrent.Semaphore;

public class LockFile implements Closeable {

    /**
     * This is synchronized on the class, so two threads creating instances for the same new path
     * share one semaphore instead of each storing its own.
     */
    public synchronized static LockFile forPath(String path) {
        return new LockFile(path);
    }

    /**
     * Holds one single-permit semaphore per path, never removed and shared by every instance for
     * that path.
     */
    private static HashMap<String, Semaphore> semaphores = new HashMap<String, Semaphore>();

    private RandomAccessFile file = null;
    private FileChannel channel = null;
    private FileLock lock = null;
    private Semaphore semaphore;

    // 使用配置项来决定是否打开文件锁。在性能等级为4时，不使用文件锁
    private boolean enabled = true;

    private String path;

    private LockFile(String path) {
        this.path = path;
        this.enabled = !QHConfig.isPerformanceLevel(4);
        openFile();
    }

    private void openFile() {
        // An existing semaphore for the path is reused, so a later openFile from lock or tryLock
        // finds the same one.
        if (semaphores.containsKey(path)) {
            semaphore = semaphores.get(path);
        } else {
            semaphore = new Semaphore(1);
            semaphores.put(path, semaphore);
        }
        if (enabled) {
            try {
                File file = new File(path);
                // Parent directories and the file are created first, because RandomAccessFile in
                // rw mode does not create missing directories.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (Throwable ignored) {
                        ReportUtils.logError("FL", "", ignored);
                    }
                }
                this.file = new RandomAccessFile(path, "rw");
                channel = this.file.getChannel();
            } catch (Throwable e) {
                // On failure the channel stays null, and lock and tryLock try to open the file
                // again.
                ReportUtils.logError("FL", "", e);
            }
        }
    }

    /**
     * 脱离 Closeable 标准了，表示收到锁的开关，是否已经加锁
     */
    public boolean tryLock() throws Exception {
        // The permit is taken with a blocking acquire; only the file lock is tried without
        // waiting. False comes back when the file cannot be opened, the attempt throws, or another
        // process holds the lock. In those cases the permit stays taken until unlock.
        try {
            semaphore.acquire();
            if (enabled) {
                ReportUtils.log("FL", "tryLock");
                if (channel == null) {
                    openFile();
                }
                try {
                    if (channel == null) {
                        return false;
                    }
                    lock = channel.tryLock();
                } catch (Throwable ignored) {
                    return false;
                }
                if (lock == null) {
                    return false;
                }
            }
            // With file locking disabled, getting the permit alone counts as success.
            return true;
        } catch (Exception e) {
            throw e;
        }
    }

    public void lock() throws Exception {
        try {
            semaphore.acquire();
            if (enabled) {
                ReportUtils.log("FL", "lock");
                if (channel == null) {
                    openFile();
                }
                // This blocks until no other process holds the file lock.
                lock = channel.lock();
            }
        } catch (Exception e) {
            throw e;
        }
    }

    public void unlock() {
        // The file lock goes before the permit, so a thread waiting on the semaphore finds the
        // file unlocked.
        if (enabled && lock != null) {
            ReportUtils.log("FL", "unlock");
            try {
                lock.release();
                lock = null;
            } catch (Throwable ignored) {

            }
        }
        // A permit is released only when none is free. An unlock without a matching lock, or a
        // second unlock, therefore cannot raise the count above one.
        synchronized (semaphore) {
            if (semaphore.availablePermits() == 0) {
                semaphore.release();
            }
        }
    }

    @Override
    public synchronized void close() {
        if(enabled) {
            if (channel != null) {
                ReportUtils.log("FL", "close");
                try {
                    channel.close();
                    channel = null;
                } catch (Throwable ignored) {
                }
            }
            if (file != null) {
                try {
                    file.close();
                    file = null;
                } catch (Throwable ignored) {
                }
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        close();
    }

    /**
     * Computed on first use and kept for the process; later calls reuse it even if external
     * storage state changes.
     */
    private static String cachedDir = "";

    /**
     * 返回锁文件的路径
     *
     * @param context  上下文
     * @param fileName 锁文件名称
     * @return 实际锁的文件路径
     */
    public static String getLockFilePath(Context context, String fileName) {
        if (TextUtils.isEmpty(cachedDir)) {
            // The app's external files subdirectory is used when storage is mounted and it is not
            // null. Otherwise the method falls back to the same subdirectory under internal files
            // storage.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File file = context.getExternalFilesDir("dcsdk");
                if (file == null) {
                    cachedDir = context.getFilesDir().getPath() + File.separator + "dcsdk";
                } else {
                    cachedDir = file.getPath();
                }
            } else {
                cachedDir = context.getFilesDir().getPath() + File.separator + "dcsdk";
            }
            FileUtils.makeDirs(cachedDir);
        }
        // For the file name session, the result is the cached directory, a separator, then
        // session.lock.
        return cachedDir + File.separator + fileName + ".lock";
    }


    /**
     * 创建LockFile对象
     *
     * @param context  上下文
     * @param fileName 锁文件名
     * @return LockFile对象
     */
    public static LockFile createLock(Context context, String fileName) {
        return forPath(getLockFilePath(context, fileName));
    }
}
