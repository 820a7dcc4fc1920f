package com.bravero.common.videosdk.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bravero.base_utilities.ActivityTracker;
import com.bravero.base_utilities.NetworkUtils;
import com.bravero.common.videosdk.R;
import com.bravero.common.videosdk.device.LelinkResults;
import com.bravero.common.videosdk.lebo.LeboListener;
import com.bravero.common.videosdk.lebo.LeboManager;
import com.bravero.common.videosdk.lebo.ToupingTipDialogActivity;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;

import common.utils.eventbus.QEventBus;
import common.utils.model.LiveChannelStreams;
import common.utils.utils.TimeUtils;

/**
 * The basic control panel of a VideoPlayerView: play/pause, mute, full screen, the position and
 * duration with a seek bar, speed and resolution menus, replay after completion, retry after an
 * error, casting to a TV, and the prompt before playing over mobile data. In list mode only the
 * inline controls are shown.
 * <p>
 * Casting: the cast button browses for TVs (LeboManager) and opens the device list
 * (ToupingTipDialogActivity), which gets the devices found as a DeviceListResult event; a device
 * picked there comes back as a DeviceResult event and the current stream is played on it.
 */
public class VideoPlayerPanelBasic extends BaseVideoDialog {
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f};

    private final boolean listMode;
    private rx.Subscription ticker;
    private boolean seeking;
    private ImageView playPauseButton;
    private ImageView muteButton;
    private ImageView fullScreenButton;
    private ImageView backButton;
    private ImageView castButton;
    private TextView resolutionButton;
    private TextView speedButton;
    private TextView replayButton;
    private TextView retryButton;
    private TextView positionText;
    private TextView durationText;
    private SeekBar seekBar;
    private ProgressBar loading;
    private PopupWindow resolutionMenu;
    private PopupWindow speedMenu;
    private PopupWindow mobileTip;

    public VideoPlayerPanelBasic() {
        this(false);
    }

    public VideoPlayerPanelBasic(boolean listMode) {
        this.listMode = listMode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_panel_basic;
    }

    @Override
    public void onViewCreated(ViewGroup panelView) {
        playPauseButton = (ImageView) panelView.findViewById(R.id.vp_play_pause);
        muteButton = (ImageView) panelView.findViewById(R.id.vp_mute);
        fullScreenButton = (ImageView) panelView.findViewById(R.id.vp_full_screen);
        backButton = (ImageView) panelView.findViewById(R.id.vp_back);
        castButton = (ImageView) panelView.findViewById(R.id.vp_cast);
        resolutionButton = (TextView) panelView.findViewById(R.id.vp_resolution);
        speedButton = (TextView) panelView.findViewById(R.id.vp_speed);
        replayButton = (TextView) panelView.findViewById(R.id.vp_replay);
        retryButton = (TextView) panelView.findViewById(R.id.vp_retry);
        positionText = (TextView) panelView.findViewById(R.id.video_current_position);
        durationText = (TextView) panelView.findViewById(R.id.video_duration);
        seekBar = (SeekBar) panelView.findViewById(R.id.vp_seek_bar);
        loading = (ProgressBar) panelView.findViewById(R.id.vp_loading);

        playPauseButton.setOnClickListener(PanelClickRelay11500.create(this));
        muteButton.setOnClickListener(PanelClickRelay11600.create(this));
        fullScreenButton.setOnClickListener(PanelClickRelay11700.create(this));
        resolutionButton.setOnClickListener(PanelClickRelay11800.create(this));
        speedButton.setOnClickListener(PanelClickRelay11900.create(this));
        replayButton.setOnClickListener(PanelClickRelay12000.create(this));
        retryButton.setOnClickListener(PanelClickRelay12100.create(this));
        backButton.setOnClickListener(PanelClickRelay12200.create(this));
        castButton.setOnClickListener(PanelClickRelay12300.create(this));
        panelView.setOnClickListener(PanelClickRelay13300.create(this));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && getContainer() != null) {
                    getContainer().resetAutoHideTimer();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seeking = false;
                LiveVideoPlayer.getInstance().seekTo(bar.getProgress());
            }
        });
        replayButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
    }

    @Override
    protected void onAttach(DecoratorContainer container) {
        updateControls();
        ticker = rx.Observable.interval(500L, TimeUnit.MILLISECONDS, rx.schedulers.Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(PanelLongMapper12900.getInstance())
                .doOnNext(PanelPairRelay.create(this))
                .filter(PanelPairMapper13100.getInstance())
                .subscribe(PanelPairRelay13000.create(this), StackTracePrinter.getInstance());
        if (container instanceof VideoPlayerView && ((VideoPlayerView) container).isNetworkCheckEnabled()
                && NetworkUtils.isAvailable() && !com.bravero.base_utilities.LogSwitch.isWifiConnected()
                && LiveVideoPlayer.getInstance().isPlaying()) {
            showMobileTip(container);
        }
    }

    @Override
    protected void onDetach(DecoratorContainer container) {
        if (ticker != null) {
            ticker.unsubscribe();
            ticker = null;
        }
        dismiss(resolutionMenu);
        dismiss(speedMenu);
        dismiss(mobileTip);
        if (QEventBus.getEventBus().isRegistered(this)) {
            QEventBus.getEventBus().unregister(this);
        }
    }

    @Override
    public void onShow() {
        updateControls();
    }

    private static void dismiss(PopupWindow popup) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /** The icons and which buttons show, for the current state and mode. */
    final void updateControls() {
        if (playPauseButton == null) {
            return;
        }
        LiveVideoPlayer player = LiveVideoPlayer.getInstance();
        playPauseButton.setImageResource(player.isPlaying() ? R.drawable.vp_icon_pause : R.drawable.vp_icon_play);
        muteButton.setImageResource(player.isMute() ? R.drawable.vp_icon_mute : R.drawable.vp_icon_voice);
        boolean fullScreen = VideoPlayerView.isFullScreen();
        fullScreenButton.setImageResource(fullScreen ? R.drawable.vp_icon_narrow : R.drawable.vp_icon_enlarge);
        backButton.setVisibility(fullScreen ? View.VISIBLE : View.GONE);
        speedButton.setVisibility(fullScreen && !listMode ? View.VISIBLE : View.GONE);
        speedButton.setText(player.getSpeedText());
        LiveChannelStreams streams = player.getCurrentStreams();
        boolean severalStreams = streams != null && streams.getVideo_stream() != null && streams.getVideo_stream().size() > 1;
        resolutionButton.setVisibility(fullScreen && !listMode && severalStreams ? View.VISIBLE : View.GONE);
        if (player.getCurrentStream() != null) {
            resolutionButton.setText(player.getCurrentStream().getStream_vbt());
        }
        castButton.setVisibility(listMode ? View.GONE : View.VISIBLE);
    }

    /** Shows the progress (both in milliseconds); a negative total changes nothing. */
    void updateProgress(int total, int position) {
        if (positionText == null || total < 0) {
            return;
        }
        positionText.setText(TimeUtils.formatMillis(Math.max(position, 0)));
        durationText.setText(TimeUtils.formatMillis(total));
        seekBar.setMax(total);
        if (!seeking) {
            seekBar.setProgress(Math.max(position, 0));
        }
    }

    void updateBuffering(boolean buffering) {
        if (loading != null) {
            loading.setVisibility(buffering ? View.VISIBLE : View.GONE);
        }
    }

    void onCompleted() {
        if (replayButton != null) {
            replayButton.setVisibility(View.VISIBLE);
            updateControls();
        }
    }

    /** Shown when playback failed. */
    void onError() {
        if (retryButton != null) {
            retryButton.setVisibility(View.VISIBLE);
            updateBuffering(false);
        }
    }

    // ---- the ticker ----

    /** A tick becomes (total, position) of the shared player. */
    static Object toProgress(Long tick) {
        LiveVideoPlayer player = LiveVideoPlayer.getInstance();
        return new Pair<>(player.getDuration(), player.getCurrentPosition());
    }

    /** Only a known total is shown. */
    static Object isKnownProgress(Pair pair) {
        return pair != null && pair.first != null && (Integer) pair.first >= 0;
    }

    void onTick(Pair pair) {
        updateControls();
    }

    void onProgress(Pair pair) {
        updateProgress((Integer) pair.first, (Integer) pair.second);
    }

    // ---- clicks ----

    void onPlayPauseClick(View view) {
        LiveVideoPlayer player = LiveVideoPlayer.getInstance();
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.resume();
        }
        updateControls();
    }

    void onMuteClick(View view) {
        LiveVideoPlayer.getInstance().setMute(!LiveVideoPlayer.getInstance().isMute());
        updateControls();
    }

    void onFullScreenClick(View view) {
        if (VideoPlayerView.isFullScreen()) {
            VideoPlayerView.exitFullScreen();
        } else {
            VideoPlayerView.enterFullScreen(false);
        }
    }

    void onBackClick(View view) {
        VideoPlayerView.exitFullScreen();
    }

    void onReplayClick(View view) {
        replayButton.setVisibility(View.GONE);
        LiveVideoPlayer player = LiveVideoPlayer.getInstance();
        if (player.getCurrentStreams() != null && player.getCurrentStream() != null) {
            player.playStream(player.getCurrentStreams(), player.getCurrentStream(), 0);
        }
    }

    void onRetryClick(View view) {
        retryButton.setVisibility(View.GONE);
        updateBuffering(true);
        LiveVideoPlayer.getInstance().resume();
    }

    void onCastClick(View view) {
        Context context = view.getContext();
        if (!QEventBus.getEventBus().isRegistered(this)) {
            QEventBus.getEventBus().register(this);
        }
        LeboManager.getInstance().init(castListener);
        LeboManager.getInstance().startBrowse();
        context.startActivity(new Intent(context, ToupingTipDialogActivity.class));
    }

    /** The device list asks for a search (it opened, or its status row was tapped): TVs are looked for again. */
    public void onEventMainThread(LelinkResults.SearchStart event) {
        LeboManager.getInstance().startBrowse();
    }

    /** A TV was picked in the device list: the current stream plays on it from the current position. */
    public void onEventMainThread(LelinkResults.DeviceResult event) {
        LiveVideoPlayer player = LiveVideoPlayer.getInstance();
        if (event != null && event.deviceInfo != null && player.getCurrentStream() != null) {
            int position = Math.max(player.getCurrentPosition(), 0) / 1000;
            if (player.isPlaying()) {
                player.pause();
            }
            LeboManager.getInstance().play(event.deviceInfo, player.getCurrentStream().getStream_url(), position);
        }
    }

    private final LeboListener castListener = new LeboListener() {
        @Override
        public void onBrowseResult(List<LelinkServiceInfo> list) {
            QEventBus.getEventBus().post(new LelinkResults.DeviceListResult(list));
        }

        @Override
        public void onConnected(LelinkServiceInfo lelinkServiceInfo) {
        }

        @Override
        public void onPositionUpdate(int current, int duration) {
        }

        @Override
        public void onCompletion() {
        }

        @Override
        public void onPlayStop() {
        }

        @Override
        public void onLoading() {
        }

        @Override
        public void onPlayError() {
        }
    };

    void onPanelClick(View view) {
        if (getContainer() != null) {
            getContainer().hideControlPanel(true);
        }
    }

    void onResolutionClick(View view) {
        LiveVideoPlayer player = LiveVideoPlayer.getInstance();
        LiveChannelStreams streams = player.getCurrentStreams();
        if (resolutionMenu != null) {
            dismiss(resolutionMenu);
            return;
        }
        if (streams == null || streams.getVideo_stream() == null) {
            return;
        }
        LinearLayout list = menu(view);
        List<LiveChannelStreams.VideoStreamEntity> entities = streams.getVideo_stream();
        for (LiveChannelStreams.VideoStreamEntity entity : entities) {
            TextView item = menuItem(list, entity.getStream_vbt());
            item.setOnClickListener(PanelEntityClickRelay13200.create(this, entity));
        }
        resolutionMenu = popup(list, view, PanelDismissRelay13400.create(this));
    }

    void onStreamClick(LiveChannelStreams.VideoStreamEntity entity, View view) {
        dismiss(resolutionMenu);
        LiveVideoPlayer player = LiveVideoPlayer.getInstance();
        if (player.getCurrentStreams() != null && entity != player.getCurrentStream()) {
            player.playStream(player.getCurrentStreams(), entity, Math.max(player.getCurrentPosition(), 0));
        }
    }

    void onResolutionMenuDismissed() {
        resolutionMenu = null;
    }

    void onSpeedClick(View view) {
        if (speedMenu != null) {
            dismiss(speedMenu);
            return;
        }
        LinearLayout list = menu(view);
        View.OnClickListener[] listeners = {PanelClickRelay12400.create(this), PanelClickRelay12500.create(this),
                PanelClickRelay12600.create(this), PanelClickRelay12700.create(this)};
        for (int i = 0; i < SPEEDS.length; i++) {
            TextView item = menuItem(list, SPEEDS[i] + "X");
            item.setTag(SPEEDS[i]);
            item.setOnClickListener(listeners[i]);
        }
        speedMenu = popup(list, view, PanelDismissRelay13500.create(this));
    }

    void onSpeedOptionClick(View view) {
        dismiss(speedMenu);
        LiveVideoPlayer.getInstance().setPlaybackRate((Float) view.getTag());
        updateControls();
    }

    void onSpeedMenuDismissed() {
        speedMenu = null;
    }

    /** The prompt before playing over mobile data: playback pauses until the user goes on. */
    private void showMobileTip(View anchor) {
        LiveVideoPlayer.getInstance().pause();
        LinearLayout box = menu(anchor);
        TextView text = menuItem(box, anchor.getContext().getString(R.string.dialog_use_mobile_net_play));
        text.setClickable(false);
        TextView goOn = menuItem(box, anchor.getContext().getString(R.string.vp_continue_play));
        goOn.setOnClickListener(PanelClickRelay12800.create(this));
        mobileTip = popup(box, anchor, PanelDismissRelay13600.create(this));
    }

    void onContinueOnMobileClick(View view) {
        dismiss(mobileTip);
        LiveVideoPlayer.getInstance().resume();
    }

    void onMobileTipDismissed() {
        mobileTip = null;
    }

    private static LinearLayout menu(View anchor) {
        LinearLayout list = new LinearLayout(anchor.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundResource(R.color.vp_menu_background);
        return list;
    }

    private static TextView menuItem(LinearLayout list, String text) {
        TextView item = new TextView(list.getContext());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(0xffffffff);
        item.setPadding(24, 16, 24, 16);
        list.addView(item);
        return item;
    }

    private static PopupWindow popup(View content, View anchor, PopupWindow.OnDismissListener onDismiss) {
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(onDismiss);
        popup.showAsDropDown(anchor);
        return popup;
    }
}
