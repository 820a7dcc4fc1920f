/*
 * Process-wide singleton that counts bytes uploaded, slows reporting threads to a configured rate,
 * and turns periodic samples into a current upload speed. Upload code reports each chunk through
 * increaseUploadByteCount. takeSample, called repeatedly, stores a (time, running total) snapshot
 * at most once per second and recomputes the speed over about the last 30 seconds into
 * mCurrentSpeed, which getUploadSpeed returns. reset clears the total, the samples and the start
 * time so throttling and measurement start over. The byte total is atomic, while the sample list
 * and timestamps are guarded by the instance lock.
 */
package com.qihoo.livecloud.upload.core;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicLong;

public class SpeedMeterManager {
    private static SpeedMeterManager mInstance = null;
    /**
     * The sample list is trimmed to twice this, 60 snapshots, so at least a minute of history is
     * kept.
     */
    private static final int SAMPLE_SIZE = 30;
    /**
     * Averaging window in milliseconds.
     */
    private static final long INTERVAL_AVERAGE_SPEED = 30000;

    /**
     * @brief 方法：取得 SpeedMeterManager 的单实例
     * @return SpeedMeterManager
     */
    public synchronized static SpeedMeterManager getInstance() {
        if (mInstance == null) {
            mInstance = new SpeedMeterManager();
        }

        return mInstance;
    }

    private final AtomicLong mOutBytes = new AtomicLong();

    private long mUploadBeginTime = 0;
    private long mLastTakeSampleTime = 0;

    private final LinkedList<ByteLog> mSampleList = new LinkedList<ByteLog>();

    /**
     * One-element array so averageSpeed and calculateSpeed can write the result through a
     * parameter.
     */
    private final int[] mCurrentSpeed = new int[1];

    private int limitUploadSpeed = 0; // 单位: kb/s


    public void setUploadLimitSpeed(int maxSpeed) {
        limitUploadSpeed = maxSpeed;
    }

    /**
     * 获取当前上行速度
     *
     * @return 速度(以B为单位)
     */
    public int getUploadSpeed() {
        return mCurrentSpeed[0];
    }

    /**
     * Non-positive increments are ignored. The bytes are counted before any throttling, and the
     * first call only records the start time and returns without waiting.
     */
    public void increaseUploadByteCount(int increment) {
        if (increment > 0) {
            mOutBytes.addAndGet(increment);
            long beginTime;
            synchronized (this) {
                if (mUploadBeginTime == 0) {
                    mUploadBeginTime = System.currentTimeMillis();
                    return;
                }
                beginTime = mUploadBeginTime;
            }
            // 根据限速，自动sleep，以减少流量
            long allowSize = (System.currentTimeMillis() - beginTime) * limitUploadSpeed
                    * 1024L / 1000;
            int sleepCount = 0;
            // Sleeps in 50 ms steps, at most 20 times, so one call waits about a second at most
            // even if still over budget; it runs outside the lock so other threads can keep
            // reporting.
            while (mOutBytes.longValue() > allowSize && allowSize > 0
                    && sleepCount < 20) {
                sleep(50);
                allowSize = (System.currentTimeMillis() - beginTime)
                        * limitUploadSpeed * 1024L / 1000;
                sleepCount++;
            }
        }
    }

    /**
     * 重置计数. 意味着速度将从0开始测量.
     */
    public synchronized void reset() {
        mOutBytes.set(0);
        mSampleList.clear();
        mLastTakeSampleTime = 0;
        mUploadBeginTime = 0;
    }

    /**
     * 在需要采样的时候，需要调这个函数. 意味着本质是"主动采样"
     */
    public synchronized void takeSample() {
        // The first call only sets the timestamp, so the first snapshot is stored at least a
        // second later.
        if (mLastTakeSampleTime == 0) {
            mLastTakeSampleTime = System.currentTimeMillis();
        }
        long cur_time = System.currentTimeMillis();

        // Calls within a second of the last snapshot change nothing, and the last computed speed
        // stays.
        if (cur_time - mLastTakeSampleTime >= 1000) {
            mLastTakeSampleTime = cur_time;
            mSampleList.addFirst(new ByteLog(mLastTakeSampleTime, mOutBytes
                    .longValue()));

            int listSize = mSampleList.size();
            if (listSize > SAMPLE_SIZE * 2) {
                while (mSampleList.size() > SAMPLE_SIZE * 2) {
                    mSampleList.removeLast();
                }
            }
            averageSpeed(mSampleList, INTERVAL_AVERAGE_SPEED, mCurrentSpeed);
        }
    }

    /**
     * @param sampleList    {@link java.util.LinkedList} 采样的数据记录集
     * @param averageInterval 计算的平均时间
     * @param result        数组. 0 : 平均上传速度 <br />
     */
    private void averageSpeed(LinkedList<ByteLog> sampleList,
                              long averageInterval, int[] result) {
        // Samples are newest first. The scan finds the newest one older than end.time minus the
        // window, or else the oldest. With snapshots each second and the newest at 40 s, the start
        // is the one at 9 s, giving a 31 s span.
        int size = sampleList.size();
        if (size > 1) {
            ByteLog end = sampleList.get(0);
            ByteLog start = null;
            long beforeTime = end.time - averageInterval;
            for (int i = 0; i < size - 1; ++i) {
                ByteLog tmpByteLog = sampleList.get(i);
                if (tmpByteLog.time < beforeTime) {
                    start = tmpByteLog;
                    break;
                }
            }
            if (start == null) {
                start = sampleList.get(size - 1);
            }

            calculateSpeed(end, start, result);
        }else{
            // A single snapshot cannot give a rate, so the speed reads 0.
            result[0] = 0;
        }

    }

    /**
     * 计算速度，单位是B/s(byte每秒)
     */
    private static final void calculateSpeed(ByteLog endPointSample,
                                             ByteLog startPointSample, int[] result) {
        if (endPointSample != null && startPointSample != null) {
            // Elapsed seconds as a float; 500000 bytes over 5 s gives 100000 B/s.
            float time = (endPointSample.time - startPointSample.time) / 1000.0F;
            if (time <= 0) {
                result[0] = 0;
            } else {
                int upByteCount = (int) (endPointSample.byteCount - startPointSample.byteCount);
                result[0] = (int) (upByteCount / time);
            }
        } else {
            result[0] = 0;
        }

    }

    /**
     * One snapshot: wall-clock time in milliseconds and the running byte total at that moment.
     */
    class ByteLog {
        long time;
        long byteCount;

        ByteLog(long time, long recvByte) {
            this.time = time;
            this.byteCount = recvByte;
        }
    }

    /**
     * An interruption only ends that one sleep early; the exception is printed and throttling goes
     * on.
     */
    private void sleep(int time){
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
