/*
 * In debug builds only, appends log lines to a backup text file in a storage directory. log hands
 * the text to LogWriteAction on the io scheduler, and that action calls writeLog. writeLog
 * serializes writers with both the instance monitor and a write lock, creates the directory and
 * file if absent, and appends. clearBackup deletes the file.
 */
package common.utils.utils.logbackup;

import android.text.TextUtils;

import com.bravero.base_utilities.NetworkUtils;

import common.utils.AppBuildInfo;

import rx.Observable;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 日志写入本地文件备份
 */
public class LogFileWriter {

    /**
     * The file path is this string with the file name joined directly, so the string must end in a
     * separator for the file to sit inside the directory.
     */
    private static final String logDir = NetworkUtils.getStorageDir("bjtime");
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    private LogFileWriter() {
    }

    public static LogFileWriter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void log(String log){
        // Release builds and null or empty text write nothing.
        if (AppBuildInfo.isDebugMode() && !TextUtils.isEmpty(log)) {
            Observable.just(log).observeOn(rx.schedulers.Schedulers.io()).subscribeOn(rx.schedulers.Schedulers.io())
                    .subscribe(LogWriteAction.create(this, log), ThrowableLogger.getInstance());
        }
    }

    synchronized final void writeLog(String logs) {
        try {
            lock.writeLock().lock();
            File fileDir = new File(logDir);
            if (!fileDir.isDirectory()) {
                //noinspection ResultOfMethodCallIgnored
                fileDir.mkdir();
            }
            File file = new File(logDir + "logs-backup.txt");
            if (!file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.createNewFile();
            }
            // Passing true opens the file in append mode, so earlier entries are kept.
            FileWriter fw = new FileWriter(file.getAbsoluteFile(), true);
            BufferedWriter bw = new BufferedWriter(fw);
            try {
                bw.write(logs);
                bw.newLine();
            } finally {
                bw.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The lock is released in finally, so an IOException cannot leave it held.
            lock.writeLock().unlock();
        }
    }

    public void clearBackup(){
        File file = new File(logDir + "logs-backup.txt");
        if (file.exists()){
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }

    }

    /**
     * Holder class, so the single instance is built on the first getInstance call.
     */
    private static class InstanceHolder {
        private static LogFileWriter INSTANCE = new LogFileWriter();
    }

}
