package com.qihoo.sdk.report;

/** Stand-in for 360 QHStat's ReportTask (not served): a unit of work whose failure is logged, not thrown. */
public abstract class ReportTask implements Runnable {
    private final boolean needLock;

    public ReportTask(boolean needLock) {
        this.needLock = needLock;
    }

    public abstract void doWork() throws Throwable;

    @Override
    public void run() {
        try {
            doWork();
        } catch (Throwable t) {
            android.util.Log.e("ReportTask", "task failed", t);
        }
    }
}
