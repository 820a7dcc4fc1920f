package com.bravero.module.live.short_video_record;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.bravero.base_utilities.ToastUtil;
import com.bravero.common.videosdk.callback.ShortVideoPoster;
import com.bravero.module.live.R;
import com.qihoo.livecloud.play.VideoRecordConfig;
import com.qihoo.livecloud.recorder.hc.QHVCRecorderSDK;

import common.utils.config.AppConfig;
import common.utils.config.BaseFragment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * Records a short video (LiveRecordShortVideoActivity): the record button starts the recorder and
 * stops it again (at the latest after MAX_SECONDS); the recorded file then plays in a loop with a
 * panel to record again or go on to publish it (MaterialListLoader, which uploads it).
 * The steps follow the poster's states: 1 preview, 2 recording, 3 recorded, 4 publishing.
 */
public class RecordFragment extends BaseFragment {
    static final int STATE_PREVIEW = 1;
    static final int STATE_RECORDING = 2;
    static final int STATE_RECORDED = 3;
    static final int STATE_PUBLISHING = 4;

    /** The longest short video, in seconds. */
    static final int MAX_SECONDS = 15;
    private static final int PROGRESS_INTERVAL_MS = 100;

    /** Told of a state the recorder asks for (1 when recording cannot go on). */
    interface RecordStateListener {
        void onStateChanged(int state);
    }

    final ShortVideoPoster poster = ShortVideoPoster.getInstance();
    final RecordStateListener recordStateListener = state -> poster.setState(state);
    final RecorderCallbackAdapter recorderCallback = new RecorderCallbackAdapter(this);

    /** The recorder's answer when it stops: its file is done, or it failed. */
    final QHVCRecorderSDK.RecordResultCallBack recordResult = new QHVCRecorderSDK.RecordResultCallBack() {
        @Override
        public void onRecordSuccess() {
            rx.android.schedulers.AndroidSchedulers.mainThread().createWorker()
                    .schedule(WeakReferenceActionCallback.create(new WeakReference<>(RecordFragment.this),
                            () -> poster.setState(STATE_RECORDED)));
        }

        @Override
        public void onRecordFailed(int errCode) {
            rx.android.schedulers.AndroidSchedulers.mainThread().createWorker()
                    .schedule(WeakReferenceActionCallback.create(new WeakReference<>(RecordFragment.this),
                            () -> recorderCallback.recorderState(0, -200, errCode, null)));
        }
    };

    View rootView;
    View previewLayout;
    TextView recordButton;
    TextView timeText;
    ProgressBar progressBar;
    VideoView videoView;
    RecordControlsPanel controlsPanel;
    MaterialListLoader publisher;

    File videoFile;
    long recordStartTime;
    long pauseTime;
    int recordedSeconds;
    private rx.Subscription progressSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_record_short_video, container, false);
        previewLayout = rootView.findViewById(R.id.record_preview);
        recordButton = (TextView) rootView.findViewById(R.id.btn_record);
        timeText = (TextView) rootView.findViewById(R.id.tv_record_time);
        progressBar = (ProgressBar) rootView.findViewById(R.id.record_progress);
        videoView = (VideoView) rootView.findViewById(R.id.record_video_view);
        progressBar.setMax(MAX_SECONDS * 1000 / PROGRESS_INTERVAL_MS);

        recordButton.setOnClickListener(RecorderClickListener.create(this));
        rootView.findViewById(R.id.btn_record_close).setOnClickListener(RecorderPrimaryClickListener.create(this));
        videoView.setOnClickListener(VideoViewClickListener.create(this));
        videoView.setOnCompletionListener(PlaybackCompletionListener.create(this));

        controlsPanel = new RecordControlsPanel(this, rootView.findViewById(R.id.record_controls_panel));
        publisher = new MaterialListLoader(this, rootView.findViewById(R.id.record_publish_panel));

        poster.registerTransition(STATE_PREVIEW, STATE_RECORDING, FirstIntPairFunction.create(this));
        poster.registerTransition(STATE_RECORDING, STATE_RECORDED, SecondIntPairFunction.create(this));
        poster.registerTransition(STATE_RECORDED, STATE_PREVIEW, ThirdIntPairFunction.create(this));
        poster.registerTransition(STATE_RECORDING, STATE_PREVIEW, ThirdIntPairFunction.create(this));
        poster.registerTransition(STATE_RECORDED, STATE_PUBLISHING, FourthIntPairFunction.create(this));
        poster.registerTransition(STATE_PUBLISHING, STATE_RECORDED, FifthIntPairFunction.create(this));

        QHVCRecorderSDK.getInstance().setRecordResultCallback(recordResult);
        showState(STATE_PREVIEW);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        onRecorderPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        onRecorderResume(this);
    }

    @Override
    public void onDestroyView() {
        stopProgress();
        QHVCRecorderSDK.getInstance().setRecordResultCallback(null);
        if (QHVCRecorderSDK.getInstance().isRecording()) {
            QHVCRecorderSDK.getInstance().stopRecording();
        }
        videoView.stopPlayback();
        super.onDestroyView();
    }

    /**
     * Back from the publish panel goes back to the recorded video; while recording or with a
     * recorded video, back to the preview; else the page closes.
     */
    public boolean onBackPressed() {
        int state = poster.getState();
        if (state == STATE_PUBLISHING) {
            poster.setState(STATE_RECORDED);
            return true;
        }
        if (state == STATE_RECORDING || state == STATE_RECORDED) {
            poster.setState(STATE_PREVIEW);
            return true;
        }
        return false;
    }

    public File getVideoFile() {
        return videoFile;
    }

    // 1 -> 2: starts the recorder on a new file.
    Boolean computeFirst(Integer from, Integer to) {
        File dir = new File(getContext().getExternalFilesDir(null), AppConfig.rootDirName + "/video");
        dir.mkdirs();
        videoFile = new File(dir, "short_video_" + System.currentTimeMillis() + ".mp4");
        VideoRecordConfig config = new VideoRecordConfig();
        config.setWidth(540);
        config.setHeight(960);
        if (QHVCRecorderSDK.getInstance().startRecord(getContext(), dir.getAbsolutePath(), videoFile.getName(), config) != 0) {
            ToastUtil.show(R.string.short_video_record_failed);
            return false;
        }
        recordStartTime = System.currentTimeMillis();
        pauseTime = 0;
        progressBar.setProgress(0);
        progressSubscription = rx.Observable.interval(PROGRESS_INTERVAL_MS, TimeUnit.MILLISECONDS, rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(LongToIntFunc.getInstance())
                .subscribe(RecorderProgressAction.create(this), PrintStackTraceCallback.create());
        showState(STATE_RECORDING);
        return true;
    }

    // 2 -> 3: the recorder handed back its file; it plays in a loop.
    Boolean computeSecond(Integer from, Integer to) {
        stopProgress();
        recordedSeconds = (int) Math.max(1, (System.currentTimeMillis() - recordStartTime + 500) / 1000);
        showState(STATE_RECORDED);
        videoView.setVideoPath(videoFile.getAbsolutePath());
        videoView.start();
        return true;
    }

    // 2 or 3 -> 1: the recording is dropped, back to the preview.
    Boolean computeThird(Integer from, Integer to) {
        stopProgress();
        if (from == STATE_RECORDING && QHVCRecorderSDK.getInstance().isRecording()) {
            QHVCRecorderSDK.getInstance().setRecordResultCallback(null);
            QHVCRecorderSDK.getInstance().stopRecording();
            QHVCRecorderSDK.getInstance().setRecordResultCallback(recordResult);
        }
        videoView.stopPlayback();
        if (videoFile != null) {
            videoFile.delete();
            videoFile = null;
        }
        progressBar.setProgress(0);
        showState(STATE_PREVIEW);
        return true;
    }

    // 3 -> 4: the publish panel with the title.
    Boolean computeFourth(Integer from, Integer to) {
        videoView.pause();
        showState(STATE_PUBLISHING);
        return true;
    }

    // 4 -> 3: back from the publish panel (or after a failed upload).
    Boolean computeFifth(Integer from, Integer to) {
        showState(STATE_RECORDED);
        videoView.start();
        return true;
    }

    void showState(int state) {
        recordButton.setSelected(state == STATE_RECORDING);
        recordButton.setVisibility(state == STATE_PREVIEW || state == STATE_RECORDING ? View.VISIBLE : View.GONE);
        previewLayout.setVisibility(state == STATE_PREVIEW || state == STATE_RECORDING ? View.VISIBLE : View.GONE);
        videoView.setVisibility(state == STATE_RECORDED || state == STATE_PUBLISHING ? View.VISIBLE : View.GONE);
        controlsPanel.setVisible(state == STATE_RECORDED);
        publisher.setVisible(state == STATE_PUBLISHING);
        if (state == STATE_PREVIEW) {
            timeText.setText("");
        }
    }

    /** Stops the recorder; its file comes back through the result callback. */
    void stopRecording() {
        stopProgress();
        if (QHVCRecorderSDK.getInstance().isRecording()) {
            QHVCRecorderSDK.getInstance().stopRecording();
        }
    }

    private void stopProgress() {
        if (progressSubscription != null) {
            progressSubscription.unsubscribe();
            progressSubscription = null;
        }
    }

    // The record button: starts, or stops a recording.
    static void onRecorderClick(RecordFragment fragment, View view) {
        if (fragment.poster.getState() == STATE_PREVIEW) {
            fragment.poster.setState(STATE_RECORDING);
        } else if (fragment.poster.getState() == STATE_RECORDING) {
            rx.android.schedulers.AndroidSchedulers.mainThread().createWorker().schedule(StopRecordingAction.create(fragment));
        }
    }

    // The close button.
    static void onRecorderPrimaryClick(RecordFragment fragment, View view) {
        if (!fragment.onBackPressed() && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    // The panel's "record again".
    static void onRecorderSecondaryClick(RecordFragment fragment, View view) {
        fragment.poster.setState(STATE_PREVIEW);
    }

    // Each tick of the progress timer (PROGRESS_INTERVAL_MS); the recording stops at MAX_SECONDS.
    static void onRecorderProgress(RecordFragment fragment, Integer tick) {
        int progress = tick + 1;
        fragment.progressBar.setProgress(progress);
        onRecorderInteger(fragment, progress * PROGRESS_INTERVAL_MS / 1000);
        if (progress >= fragment.progressBar.getMax()) {
            fragment.stopRecording();
        }
    }

    // The seconds recorded so far.
    static void onRecorderInteger(RecordFragment fragment, Integer seconds) {
        fragment.timeText.setText(String.format("00:%02d", seconds));
    }

    static void onRecorderPause(RecordFragment fragment) {
        if (QHVCRecorderSDK.getInstance().isRecording()) {
            QHVCRecorderSDK.getInstance().pauseRecording();
            if (fragment.progressSubscription != null) {
                fragment.stopProgress();
                fragment.pauseTime = System.currentTimeMillis();
            }
        }
        if (fragment.videoView.isPlaying()) {
            fragment.videoView.pause();
        }
    }

    static void onRecorderResume(RecordFragment fragment) {
        if (QHVCRecorderSDK.getInstance().isRecording()) {
            QHVCRecorderSDK.getInstance().resumeRecording();
            if (fragment.pauseTime != 0 && fragment.poster.getState() == STATE_RECORDING) {
                fragment.recordStartTime += System.currentTimeMillis() - fragment.pauseTime;
                final int offset = fragment.progressBar.getProgress();
                fragment.progressSubscription = rx.Observable.interval(PROGRESS_INTERVAL_MS, TimeUnit.MILLISECONDS, rx.android.schedulers.AndroidSchedulers.mainThread())
                        .map(LongToIntFunc.getInstance())
                        .map(tick -> (Integer) tick + offset)
                        .subscribe(RecorderProgressAction.create(fragment), PrintStackTraceCallback.create());
            }
            fragment.pauseTime = 0;
        }
        if (fragment.poster.getState() == STATE_RECORDED) {
            fragment.videoView.start();
        }
    }

    // A tap on the playing video pauses or resumes it.
    static void onVideoViewClick(RecordFragment fragment, View view) {
        if (fragment.videoView.isPlaying()) {
            fragment.videoView.pause();
        } else {
            fragment.videoView.start();
        }
    }

    static void onControlClick(RecordFragment fragment, View view) {
        fragment.poster.setState(STATE_PUBLISHING);
    }

    // The recorded video plays again from its start.
    static void onPlaybackCompletion(RecordFragment fragment, MediaPlayer player) {
        if (fragment.poster.getState() == STATE_RECORDED) {
            fragment.videoView.start();
        }
    }

    // Runs the action only while the fragment is still there.
    static void runIfAttached(WeakReference reference, rx.functions.Action0 action) {
        RecordFragment fragment = (RecordFragment) reference.get();
        if (fragment != null && fragment.getActivity() != null && fragment.rootView != null) {
            action.call();
        }
    }
}
