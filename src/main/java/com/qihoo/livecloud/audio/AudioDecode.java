/*
 * Plays a decoded audio file through AudioTrack and mixes the music it plays into recorded
 * microphone frames. Decoded PCM arrives through callback() into a DecodeManager, which cuts it
 * into fixed-size chunks. A play thread (API 20 and lower) or repeated playMusic() calls (later
 * APIs) take chunks, write them to the music track and, while HeadSetReceiver.isHeadSet() is true,
 * copy them into playedQueue, from which mixData() adds one into each recorded frame. The call
 * order is getInstance(), openDataSource(), start(), playback, then stop() or release(); the
 * volume scales and the chunk size are static and shared.
 */
package com.qihoo.livecloud.audio;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.livecloud.tools.Logger;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioDecode {


    private final static String TAG = AudioDecode.class.getSimpleName();


    /**
     * 初始化
     */
    public native int init();


    /**
     * Reached through openDataSource(), which checks the path first and turns any exception into
     * -3.
     */
    private native int openFile(String mediaSource) throws IOException;


    /**
     * 获取音频信息(输入文件音频编码格式，采样率，位深...)
     */
    public native int getInputParam(AudioInputParam para);

    /**
     * 设置解码(输出)参数
     */
    public native int setOutputSetting(AudioDecodeSetting setting);


    /**
     * 开始解码
     */
    private native int startDecode();


    /**
     * 停止解码
     */
    public native int stopDecode();

    /**
     * 关闭文件
     */
    public native int closeFile();


    /**
     * 释放(相当于destroy)
     */
    public native int uninit();

    private AudioDecodeCallback decodeCallback = null;//回调监听
    private AudioDecodeSetting mySetting = null;


    /**
     * Chunk last taken from the manager, written by the play thread or the playMusic() caller and
     * cleared by stop().
     */
    private volatile DecodeManager.AudioData playingAudioData = null;
    /**
     * Music copy picked by mixData() for the current frame; it goes back to cacheQueue after
     * mixing.
     */
    private DecodeManager.AudioData mPlayedAudioData = null;
    private AudioTrack musicTrack = null;
    private AudioTrack micTrack = null;


    private DecodeManager manager = null;

    /**
     * Guards creation, writes and release of both tracks, so stop() or start() cannot release a
     * track while a chunk is being written to it.
     */
    private Object lockObj = new Object();

    /**
     * Time value of the last chunk written, which the manager stored from the progress argument of
     * callback().
     */
    private int playTime = 0;//播放耗时


    /**
     * Last duration reported to callback().
     */
    private int totalTime = 0;//音乐总时长

    /**
     * True only while a startPlay() thread is meant to write; start() and stop() clear it, and the
     * thread skips writes while it is false.
     */
    private AtomicBoolean isRunning = new AtomicBoolean(false);
    /**
     * Thread that owns the play loop; a thread whose reference no longer matches leaves its loop,
     * so a newer startPlay() retires older threads.
     */
    private volatile Thread currentPlayThread = null;
    private boolean openFileSuccess = false;

    private boolean isPause = false;			//暂停播放

    private boolean isMusicPlay = false;
    /**
     * Static, so a size set before getInstance() or across release() reaches the next
     * DecodeManager; while it is 0 the manager stores no data.
     */
    private static int bufferSize = 0;
    private boolean isPlayOver = false;// 是否播完

    /**
     * Byte pairs holding one 16-bit sample in mixAudio(); byteSrcTmp is replaced by the array
     * getBytes() returns on each pass.
     */
    private byte[] byteSrcTmp = new byte[2];
    private byte[] byteMusicTmp = new byte[2];
    private short shortRecord = 0;
    private short shortMusic = 0;

    /**
     * Bytes mixed per call: the shorter of the recorded frame and the music copy.
     */
    private int mixNum = 0;


    // 缓存队列
    private LinkedBlockingQueue<DecodeManager.AudioData> cacheQueue = null;
    /**
     * playedQueue holds copies of chunks already sent to the track, oldest first, for mixData();
     * cacheQueue keeps spent copies so the writer can reuse them instead of allocating.
     */
    private LinkedBlockingQueue<DecodeManager.AudioData> playedQueue = null;


    //音乐音量
    private static byte[] byteScaleMusicTmp = new byte[2];
    private static short shortScaleMusic = 0;
    //录音音量
    private static byte[] byteScaleRecordTmp = new byte[2];
    private static short shortScaleRecord = 0;

    /**
     * Sample depth of the current output setting, set by start() and passed to mixAudio() by
     * mixData(); any value other than 16 takes the per-byte path.
     */
    private static int bits = 16;

    /**
     * Applied by scaleMusic() when DecodeManager queues each chunk, and by the per-byte path of
     * mixAudio().
     */
    private static float scaleMusic = 1; // 背景声音缩放(0-1)
    /**
     * Applied to recorded samples in mixAudio() and scaleAudio().
     */
    private static float scaleRecord = 1; // 录音放缩放(0-1)


    private boolean lastHeadsetState = true;// 最后耳机插入状态（true：已经插入耳机）（false：没有插入耳机）


    /**
     * Signed 16-bit sample limits used to clamp mixed and scaled samples.
     */
    public static int AUDIO_MAX = 32767;
    public static int AUDIO_MIN = -32768;

    static {
        // A load failure is only logged; the native methods then throw UnsatisfiedLinkError when
        // called.
        try {
            System.loadLibrary("transcore");
            System.loadLibrary("viewer");
            System.loadLibrary("jplayer");
            System.loadLibrary("audio");
        } catch (Throwable e) {
            if (Logger.LOG_ENABLE) {
                Logger.e("AudioDecode", "loadLibrary :" + e.getMessage());
            }
        }

    }


    /**
     * Native init() runs before the manager exists; a chunk size set earlier through the static
     * bufferSize is passed on at once.
     */
    private AudioDecode() {
        init();
        manager = new DecodeManager();
        if (bufferSize != 0) {
            manager.setBufferSize(bufferSize);
        }
    }

    private static AudioDecode mAudioDecode = null;

    /**
     * Creates the instance on the first call; after release() the next call builds a new one and
     * runs init() again.
     */
    public static AudioDecode getInstance() {
        if (mAudioDecode == null) {
            mAudioDecode = new AudioDecode();
        }
        return mAudioDecode;
    }

    /**
     * Returns the current instance, or null before getInstance() or after release(), without
     * creating one.
     */
    public static AudioDecode getAudioDecode() {
        return mAudioDecode;
    }

    /**
     * Tracks, threads and the manager are left as they are here, so stop() belongs before this
     * call.
     */
    public void release() {
        uninit();
        mAudioDecode = null;
    }


    /**
     * State 1 adds the buffer as a normal chunk, state 2 is ignored, and any other state adds it
     * as the final piece and sets isPlayOver so onComplete() fires once the queue empties. Returns
     * the manager's result (1 for more data, 0 at the end or when stopped); with no manager it
     * returns 1 while no file is open, else 0.
     */
    public int callback(byte[] buffer, int size, int duration, int progress, int state) {
        int ret = 0;
        if (manager != null) {
            totalTime = duration;
            if (state == 1) {
                ret = manager.addBytes(buffer, size, progress, false);
            } else if (state != 2) {
                ret = manager.addBytes(buffer, size, progress, true);
                isPlayOver = true;
            }
        } else if (openFileSuccess == false) {
            ret = 1;
        }
        return ret;
    }


    /**
     * Updates the shared static size and the current manager, which drops its pending chunks on a
     * change.
     */
    public void setBufferSize(int length) {
        if (bufferSize != length) {
            bufferSize = length;
            if (manager != null) {
                manager.setBufferSize(bufferSize);
            }
        }
    }


    /**
     * 打开文件
     */
    public int openDataSource(String sourcePath) {
        // Returns -1 for an empty path, -2 when no file exists there, -3 when openFile() throws,
        // otherwise openFile()'s own result; openFileSuccess turns true whenever openFile()
        // returns, whatever code it gives.
        int result = 0;
        openFileSuccess = false;
        isPause = false;
        if (TextUtils.isEmpty(sourcePath)) {
            result = -1;
        } else {
            if (!(new File(sourcePath).exists())) {
                result = -2;
            } else {
                try {
                    result = openFile(sourcePath);
                    openFileSuccess = true;
                } catch (Exception e) {
                    result = -3;
                }
            }
        }
        return result;
    }


    /**
     * 开始解码
     */
    public void start(AudioDecodeSetting mySetting) {
        // ret true means do nothing: no setting was given, or nothing is running and the new
        // setting equals the one already applied.
        boolean ret = (mySetting == null);
        ret |= (isRunning.get() == false && this.mySetting != null && mySetting != null && this.mySetting.equalsSetting(mySetting));
        // Proceeds only after a successful openDataSource(); stop() clears that flag, so each run
        // needs a new open.
        if (ret == false && openFileSuccess) {
            // bits is static, so mixData() uses this depth from here on.
            bits = mySetting.getSampleDepth();

            this.mySetting = mySetting;
            setOutputSetting(mySetting);
            // Clearing the flag makes a running play thread skip writes while its tracks are
            // replaced.
            isRunning.set(false);

            // Old tracks are released under the lock so no write is in progress on them.
            synchronized (lockObj) {
                if (musicTrack != null) {// 停止音轨
                    musicTrack.stop();
                    musicTrack.release();
                    musicTrack = null;
                }

                if (micTrack != null) {// 停止音轨
                    micTrack.stop();
                    micTrack.release();
                    micTrack = null;
                }
            }

            int frequency = mySetting.getSamplerate();
            // Channel 1 maps to mono and every other value to stereo; the tracks are always 16-bit
            // PCM whatever the sample depth.
            int channelOut = mySetting.getChannel() == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;

            // Each track gets twice the platform minimum buffer for this rate and channel layout,
            // e.g. 44100 Hz mono.
            int minbuffersize = AudioTrack.getMinBufferSize(frequency, channelOut, AudioFormat.ENCODING_PCM_16BIT);
            musicTrack = new AudioTrack(AudioManager.STREAM_MUSIC, frequency, channelOut, AudioFormat.ENCODING_PCM_16BIT, 2 * minbuffersize, AudioTrack.MODE_STREAM);
            //针对耳返 使用同一频率的音轨喂数据
            micTrack = new AudioTrack(AudioManager.STREAM_MUSIC, frequency, channelOut, AudioFormat.ENCODING_PCM_16BIT, 2 * minbuffersize, AudioTrack.MODE_STREAM);

            // startDecode() runs on its own thread; mixState receives action STATE_START with
            // status 0 before it and status 1 after it returns.
            Thread decodeThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (decodeCallback != null) decodeCallback.mixState(AudioDecodeCallback.StateCode.STATE_START, 0);
                    startDecode();
                    if (decodeCallback != null) decodeCallback.mixState(AudioDecodeCallback.StateCode.STATE_START, 1);
                }
            });
            decodeThread.setPriority(Thread.MAX_PRIORITY - 2);
            decodeThread.start();

            // Tracks start before any data arrives; in stream mode they play whatever is written
            // later.
            musicTrack.play();
            micTrack.play();


            // Queues are created once and kept across restarts, so recycled copies are kept.
            if (cacheQueue == null) {
                cacheQueue = new LinkedBlockingQueue<>();
            }
            if (playedQueue == null) {
                playedQueue = new LinkedBlockingQueue<>();
            }


            // Up to API 20 a dedicated thread feeds the track with blocking writes. On later
            // versions the caller must pump playMusic(), whose ByteBuffer write needs
            // API 21.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH)
                synchronized (lockObj) {
                    startPlay();
                }

        }
    }


    /**
     * Starts a play thread only when none is marked running; isRunning is set before the thread
     * exists, so a second call cannot start another.
     */
    private void startPlay() {
        if (isRunning.get() == false) {
            isRunning.set(true);
            Thread playThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    // Runs until stop() nulls the track or a newer thread replaces this one.
                    while (musicTrack != null && Thread.currentThread() == currentPlayThread) {
                        try {

                            // Pausing keeps the thread alive, polling every 50 ms.
                            if (isPause) {
                                try {
                                    Thread.sleep(50);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                continue;
                            }
                            playingAudioData = null;

                            if (manager != null) {//播放
                                // Oldest queued chunk, or null when none is pending yet.
                                playingAudioData = manager.getBytes();
                                if (playingAudioData != null) {
                                    synchronized (lockObj) {
                                        // Rechecked under the lock because stop() or start() may
                                        // have cleared the flag or the track since the loop test.
                                        if (isRunning.get() && musicTrack != null && playingAudioData.data != null) {
                                            playTime = playingAudioData.playTime;
                                            // 缓存混音数据
                                            if (cacheQueue != null &&
                                                    HeadSetReceiver.isHeadSet()) {
                                                // A cached copy is reused when it is large enough;
                                                // otherwise a new one of max(bufferSize, chunk
                                                // length) bytes is made, e.g. 4096 bytes for a
                                                // 4096-byte chunk with bufferSize 4096.
                                                DecodeManager.AudioData newAudioData = null;
                                                if (cacheQueue.size() > 0) {
                                                    newAudioData = cacheQueue.poll();
                                                }
                                                if (newAudioData == null || newAudioData.data.length < playingAudioData.length) {
                                                    newAudioData = new DecodeManager.AudioData(Math.max(bufferSize, playingAudioData.length));
                                                }
                                                newAudioData.length = playingAudioData.length;
                                                System.arraycopy(playingAudioData.data, 0, newAudioData.data, 0, playingAudioData.length);

                                                if (playedQueue != null) {
                                                    playedQueue.offer(newAudioData);
                                                }
                                            }

                                            // Writes the whole chunk; a result below 1 is only
                                            // logged.
                                            int writeSize = musicTrack.write(playingAudioData.data, 0, playingAudioData.length);
                                            if (writeSize < 1) {
                                                Logger.e(TAG, "Data not written completely  playingAudioData.length=" + playingAudioData.length);
                                            }
                                            // The chunk goes back to the manager so its buffer is
                                            // refilled instead of reallocated.
                                            if (manager != null && playingAudioData != null) {
                                                manager.addCatch(playingAudioData);
                                            }
                                        }
                                    }
                                } else {
                                    // An empty queue after the final chunk fires onComplete()
                                    // once; resetting isPlayOver keeps later empty polls silent.
                                    if (decodeCallback != null) {
                                        if (isPlayOver) {
                                            isPlayOver = false;
                                            decodeCallback.onComplete();
                                        }
                                    }
                                }
                            } else {
                                // No manager yet: back off 20 ms.
                                try {
                                    Thread.sleep(20);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.d("cxy", "播放出现了异常");
                        }
                    }
                    // Only the current thread clears isRunning, so a stale thread that exits late
                    // cannot mark a newer one stopped.
                    synchronized (lockObj) {
                        if (Thread.currentThread() == currentPlayThread) isRunning.set(false);
                    }
                }
            });
            playThread.setPriority(Thread.MAX_PRIORITY);
            // Set before start() so the new thread's loop test passes on its first pass and any
            // older thread sees it is no longer current.
            currentPlayThread = playThread;
            playThread.start();
        }
    }

    /**
     * 播放录音数据（空实现）
     */
    public void playMic(byte[] mByte, int length) {
    }

    /**
     * 播放解码音乐
     */
    @SuppressLint("NewApi")
    public void playMusic() {
        // On API 21 and later the caller drives playback: each call writes at most one chunk and
        // blocks until the track accepts it; paused or older devices do nothing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH && !isPause) {
            playingAudioData = null;
            if (manager != null) {//推别人放  使用当前的音频格式

                playingAudioData = manager.getBytes();
                if (playingAudioData != null) {
                    synchronized (lockObj) {
                        // No isRunning check here, since no play thread is used on these versions;
                        // only a live track is needed.
                        if (musicTrack != null && playingAudioData.data != null) {
                            playTime = playingAudioData.playTime;
                            // 缓存混音数据
                            if (cacheQueue != null &&
                                    HeadSetReceiver.isHeadSet()) {
                                // Same headset copy as the play thread, feeding mixData().
                                DecodeManager.AudioData newAudioData = null;
                                if (cacheQueue.size() > 0) {
                                    newAudioData = cacheQueue.poll();
                                }
                                if (newAudioData == null || newAudioData.data.length < playingAudioData.length) {
                                    newAudioData = new DecodeManager.AudioData(Math.max(bufferSize, playingAudioData.length));
                                }
                                newAudioData.length = playingAudioData.length;
                                System.arraycopy(playingAudioData.data, 0, newAudioData.data, 0, playingAudioData.length);

                                if (playedQueue != null) {
                                    playedQueue.offer(newAudioData);
                                }

                            }
                            // The wrapped buffer starts at position 0, so the first length bytes
                            // of the chunk are written.
                            musicTrack.write(ByteBuffer.wrap(playingAudioData.data), playingAudioData.length, AudioTrack.WRITE_BLOCKING);
                            if (manager != null && playingAudioData != null) {
                                manager.addCatch(playingAudioData);
                            }
                        }
                    }

                } else {
                    if (decodeCallback != null) {
                        if (isPlayOver) {
                            isPlayOver = false;
                            decodeCallback.onComplete();
                        }
                    }
                }
            }
        }
    }

    /**
     * 混音
     */
    public void mixData(byte[] mFrameBytes, int mSize) {
        // Keeps at most two queued copies: older ones go straight back to cacheQueue, then the
        // oldest remaining one is mixed. Example: with five queued, three are recycled, one is
        // mixed and one waits for the next frame.
        mPlayedAudioData = null;
        if (playedQueue != null && playedQueue.size() > 0) {
            while (playedQueue.size() > 2) {
                mPlayedAudioData = playedQueue.poll();
                if (cacheQueue != null) {
                    cacheQueue.offer(mPlayedAudioData);
                }
            }
            mPlayedAudioData = playedQueue.poll();
        }
        // The copy is recycled after mixing; with nothing queued the frame is left unchanged.
        if (mPlayedAudioData != null) {
            mixAudio(mFrameBytes, mSize, mPlayedAudioData, bits);
            if (cacheQueue != null) {
                cacheQueue.offer(mPlayedAudioData);
            }
        }
    }

    /**
     * 设置音乐缩放
     *
     * @param value (0-1)
     **/
    public static float setMusicScale(float value) {
        // Clamps to 0..1 and returns the stored value, e.g. 1.5 gives 1 and -0.2 gives 0; it
        // affects chunks the manager queues afterwards.
        if (value > 1)
            scaleMusic = 1;
        else if (value < 0)
            scaleMusic = 0;
        else
            scaleMusic = value;

        return scaleMusic;
    }

    public static float getMusicScale() {
        return scaleMusic;
    }

    /**
     * Same clamping as setMusicScale(); mixAudio() and scaleAudio() use the new value from their
     * next call.
     */
    public static float setRecordScale(float value) {
        if (value > 1)
            scaleRecord = 1;
        else if (value < 0)
            scaleRecord = 0;
        else
            scaleRecord = value;

        return scaleRecord;
    }

    public static float getRecordScale() {
        return scaleRecord;
    }

    /**
     * 混音
     *
     * @param src    录音
     * @param length 长度
     * @param data   背景声音
     * @param level  位深
     */
    @SuppressLint("NewApi")
    private void mixAudio(byte[] src, int length, DecodeManager.AudioData data, int level) {
        // Mixing needs a reported headset, no pause and a non-empty music copy; the result is
        // written back into src.
        if (data != null && data.data != null && data.length >= 1 && HeadSetReceiver.isHeadSet() && !isPause) {
            // Only the overlap is mixed, e.g. a 2048-byte frame with a 4096-byte chunk mixes 2048
            // bytes.
            mixNum = length > data.length ? data.length : length;

            if (level == 16) {
                for (int i = 0; i < mixNum; i += 2) {
                    byteSrcTmp[0] = src[i];
                    byteSrcTmp[1] = src[i + 1];
                    byteMusicTmp[0] = data.data[i];
                    byteMusicTmp[1] = data.data[i + 1];

                    shortRecord = BytesTransUtil.getInstance().getShort(byteSrcTmp);
                    shortMusic = BytesTransUtil.getInstance().getShort(byteMusicTmp);

                    // Music is added unscaled because the manager already applied scaleMusic when
                    // it queued the chunk; only the recording is scaled. Example: music 20000 plus
                    // recording 20000 at scale 1 gives 40000, clamped to 32767.
                    int mix = (int) (shortMusic + shortRecord * scaleRecord);
                    if (mix > AUDIO_MAX) {
                        mix = AUDIO_MAX;
                    } else if (mix < AUDIO_MIN) {
                        mix = AUDIO_MIN;
                    }

                    shortRecord = (short) mix;


                    byteSrcTmp = BytesTransUtil.getInstance().getBytes(shortRecord);

                    src[i] = byteSrcTmp[0];
                    src[i + 1] = byteSrcTmp[1];
                }
            } else {
                // Other depths mix byte by byte with both scales.
                for (int i = 0; i < mixNum; i++) {
                    src[i] = (byte) (src[i] * scaleRecord + data.data[i] * scaleMusic);
                }
            }
        }
    }


    /**
     * 对录音处理   0-1
     */
    public static void scaleAudio(byte[] data, int length, int bits) {

        // Null or empty input and a scale of 1 leave the data as it is.
        if (data == null || length <= 0 || scaleRecord >= 1) {
            return;
        }
        if (bits == 16) {
            for (int i = 0; i < length; i += 2) {
                byteScaleRecordTmp[0] = data[i];
                byteScaleRecordTmp[1] = data[i + 1];

                shortScaleRecord = BytesTransUtil.getInstance().getShort(byteScaleRecordTmp);
                // Example: sample -12000 at scale 0.5 becomes -6000, then is clamped to the 16-bit
                // range.
                int temp = (int) (shortScaleRecord * scaleRecord);
                if (temp > AUDIO_MAX) {
                    temp = AUDIO_MAX;
                } else if (temp < AUDIO_MIN) {
                    temp = AUDIO_MIN;
                }
                shortScaleRecord = (short) temp;

                byteScaleRecordTmp = BytesTransUtil.getInstance().getBytes(shortScaleRecord);

                data[i] = byteScaleRecordTmp[0];
                data[i + 1] = byteScaleRecordTmp[1];
            }
        } else {
            for (int i = 0; i < length; i++) {
                data[i] = (byte) (data[i] * scaleRecord);
            }
        }

    }


    /**
     * 对音乐处理  0-1
     */
    public static void scaleMusic(byte[] data, int length, int bits) {

        // DecodeManager calls this on each chunk it queues, always with bits 16; at full volume it
        // returns at once.
        if (data == null || length <= 0 || scaleMusic >= 1) {
            return;
        }
        if (bits == 16) {
            for (int i = 0; i < length; i += 2) {
                byteScaleMusicTmp[0] = data[i];
                byteScaleMusicTmp[1] = data[i + 1];

                shortScaleMusic = BytesTransUtil.getInstance().getShort(byteScaleMusicTmp);
                // Example: sample 10000 at scale 0.25 becomes 2500.
                int temp = (int) (shortScaleMusic * scaleMusic);
                if (temp > AUDIO_MAX) {
                    temp = AUDIO_MAX;
                } else if (temp < AUDIO_MIN) {
                    temp = AUDIO_MIN;
                }

                shortScaleMusic = (short) temp;

                byteScaleMusicTmp = BytesTransUtil.getInstance().getBytes(shortScaleMusic);

                data[i] = byteScaleMusicTmp[0];
                data[i + 1] = byteScaleMusicTmp[1];
            }
        } else {

            for (int i = 0; i < length; i++) {
                data[i] = (byte) (data[i] * scaleMusic);
            }


        }
    }

    /**
     * 停止播放与解码
     */
    public void stop() {

        // On API 20 and lower an idle instance returns at once; on later APIs startPlay() never
        // runs, so the teardown always runs.
        if (isRunning.get() == false && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH)
            return;
        isPlayOver = false;
        isRunning.set(false);
        synchronized (lockObj) {
            // manager.stop() comes first so a producer waiting in addBytes() returns 0 and queued
            // and cached chunks are dropped before stopDecode().
            if (manager != null) {
                manager.stop();
            }
            stopDecode();

            if (musicTrack != null) {// 停止音轨
                musicTrack.stop();
                musicTrack.release();
                musicTrack = null;
            }
            if (micTrack != null) {// 停止音轨
                micTrack.stop();
                micTrack.release();
                micTrack = null;
            }
            // After this reset the next run must open a file again, and start() applies its
            // setting even if it equals the old one.
            isPause = false;
            mySetting = null;
            playingAudioData = null;
            openFileSuccess = false;
        }


    }


    /**
     * 暂停播放
     */
    public void pause(boolean isPause) {
        // Read by the play thread, playMusic() and mixAudio(); pausing also stops mixing into
        // recorded frames.
        this.isPause = isPause;
    }

    public boolean isPause() {
        return isPause;
    }


    /**
     * 设置回调
     */
    public void setOnDecodeCallback(AudioDecodeCallback callback) {
        decodeCallback = callback;
    }


    /**
     * Duration from the most recent callback() call.
     */
    public int getTotalTime() {
        return totalTime;
    }


    /**
     * Time value of the last chunk written to the track.
     */
    public int getPlayTime() {
        return playTime;
    }

}
