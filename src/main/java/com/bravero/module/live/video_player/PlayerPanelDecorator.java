/*
 * Control panel over the live player. When attached it binds the time labels, seek bar and
 * play/pause, mute, full-screen and resolution buttons, then starts a 500 ms ticker that reads
 * duration and position from the LiveVideoPlayer singleton, refreshes the icons and moves the bar.
 * Button clicks pass through small listener classes back to this panel's package-private methods,
 * which read or change the player singleton or the static VideoPlayerView full-screen state. The
 * seeking flag stops the ticker from moving the bar during a drag, and resolutionPopup is non-null
 * only while the resolution menu is showing. The ticker is unsubscribed on detach and is also
 * bound to the host activity's destroy event.
 */
package com.bravero.module.live.video_player;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bravero.base_utilities.DensityUtils;
import com.bravero.common.videosdk.videoplayer.DecoratorContainer;
import com.bravero.common.videosdk.videoplayer.LiveVideoPlayer;
import com.bravero.common.videosdk.videoplayer.VideoDialog;
import com.bravero.common.videosdk.videoplayer.VideoPlayerView;
import com.bravero.module.live.LiveResources;

import common.utils.model.LiveChannelStreams;
import common.utils.utils.ActivityUtil;
import common.utils.utils.TimeUtils;

import rx.Observable;

import java.util.concurrent.TimeUnit;

/**
 * 装饰器用于添加直播进度条, 分辨率切换,横竖屏切换功能组件
 */
public class PlayerPanelDecorator extends VideoDialog{
  VideoPlayerView playerView;
  /**
   * Created in onAttach and unsubscribed in onDetach.
   */
  private rx.Subscription timerSubscription;
  TextView elapsedText;
  TextView remainsText;
  ImageView playPauseButton;
  /**
   * Package-private because FullscreenStateAction re-enables it after the full-screen cooldown.
   */
  ImageView fullScreenButton;
  TextView resolutionButton;
  ImageView muteButton;
  SeekBar progressBar;
  TextView liveText;
  /**
   * Non-null only from createResolutionMenu until the popup is dismissed, when
   * ResolutionPopupDismissListener clears it; showResolutionMenu uses it to decide whether to open
   * or close.
   */
  PopupWindow resolutionPopup;
  /**
   * True from onStartTrackingTouch to onStopTrackingTouch; while it is true, updateProgress leaves
   * the bar's progress alone.
   */
  private boolean seeking = false;
  /**
   * Optional; when null the play button pauses or resumes the player directly.
   */
  private OnClickPlayListener clickPlayListener;

  public PlayerPanelDecorator(VideoPlayerView playerView, OnClickPlayListener clickPlayListener) {
    this.playerView = playerView;
    this.clickPlayListener = clickPlayListener;
    playerView.prepareDecorators();
  }

  @Override
  protected void onDetach(DecoratorContainer viewPager) {
    super.onDetach(viewPager);
    // The check keeps onDetach from failing when onAttach never ran or the subscription already
    // ended, for example after the activity's destroy event.
    if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
      timerSubscription.unsubscribe();
    }
  }

  @Override
  public int getLayoutId() {
    return LiveResources.layout.live_panel_base;
  }

  @Override
  public void onShow() {
    super.onShow();
    // In full screen the button shows the narrow icon and the resolution button is shown; the
    // block below can still hide it.
    fullScreenButton.setImageResource(VideoPlayerView.isFullScreen() ?
        LiveResources.mipmap.icon_zb_player_narrow : LiveResources.mipmap.icon_zb_player_enlarge);
    resolutionButton.setVisibility(VideoPlayerView.isFullScreen() ? View.VISIBLE : View.GONE);
    // Controls and progress are refreshed at once on show, so the panel need not wait up to 500 ms
    // for the next tick.
    updateControls();
    updateProgress(LiveVideoPlayer.getInstance().getDuration(), LiveVideoPlayer.getInstance().getCurrentPosition());
    //重新设置分辨率
    if (VideoPlayerView.isFullScreen()) {
      // A resolution choice is offered only when the current stream is known and there is more
      // than one video stream; with a list of exactly one stream the button is hidden. When shown,
      // its text is the current stream's vbt label.
      if (LiveVideoPlayer.getInstance().getCurrentStream() == null
          || LiveVideoPlayer.getInstance().getCurrentStreams() == null
          || LiveVideoPlayer.getInstance().getCurrentStreams().getVideo_stream() == null
          || LiveVideoPlayer.getInstance().getCurrentStreams().getVideo_stream().size() <= 1) {
        resolutionButton.setVisibility(View.GONE);
      } else {
        resolutionButton.setVisibility(View.VISIBLE);
        resolutionButton.setText(LiveVideoPlayer.getInstance().getCurrentStream().getStream_vbt());
      }
    }
  }

  @Override
  protected boolean isDismissible() {
    return false;
  }

  @Override
  protected void onAttach(DecoratorContainer viewPager) {
    super.onAttach(viewPager);
    // The views must be bound before updateProgress and the ticker run, because both write to
    // them.
    bindPanelViews((ViewGroup) viewPager);
    // Starts the bar at max 0 and progress 0, with both labels formatted from 0, until the first
    // tick that passes the filter.
    updateProgress(0, 0);
    //定时更新播放进度条
    timerSubscription = createTicker()
        .subscribe(PositionUpdateAction.create(this), ErrorStackTraceLogger.getInstance());
  }

  private void bindPanelViews(ViewGroup panelView){
    elapsedText = (TextView) panelView.findViewById(LiveResources.id.time_elapsed);
    remainsText = (TextView) panelView.findViewById(LiveResources.id.time_remains);
    progressBar = (SeekBar) panelView.findViewById(LiveResources.id.progress_bar);
    liveText = (TextView) panelView.findViewById(LiveResources.id.live_text);
    resolutionButton = (TextView) panelView.findViewById(LiveResources.id.resolution);
    playPauseButton = (ImageView) panelView.findViewById(LiveResources.id.play_pause);
    fullScreenButton = (ImageView) panelView.findViewById(LiveResources.id.full_screen);
    muteButton = (ImageView) panelView.findViewById(LiveResources.id.mute_btn);
    // The horizontal padding comes from the seekbar_padding dimension, and the vertical padding is
    // a fixed 6 dp on each side.
    int seekbarPadding = getContext().getResources().getDimensionPixelSize(LiveResources.dimen.seekbar_padding);
    progressBar.setPadding(seekbarPadding, DensityUtils.dpToPx(6.0F), seekbarPadding, DensityUtils.dpToPx(6.0F));

    playPauseButton.setOnClickListener(PlayPauseClickListener.create(this));//暂停或播放
    muteButton.setOnClickListener(VideoControlClickListener.create(this));//刻意或取消静音
    fullScreenButton.setOnClickListener(VideoSettingsClickListener.create(this));//竖屏改横屏， 横屏改竖屏
    resolutionButton.setOnClickListener(VideoShareClickListener.create(this));//切换分辨率

    progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags reset the container's auto-hide timer; setProgress calls from the ticker
        // do not.
        if (fromUser) {
          getContainer().resetAutoHideTimer();
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        PlayerPanelDecorator.this.seeking = true;
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek happens once, when the finger lifts. The bar's max is the player's duration, so
        // its progress is in the same units as getCurrentPosition.
        LiveVideoPlayer.getInstance().seekTo(seekBar.getProgress());
        PlayerPanelDecorator.this.seeking = false;
      }
    });
    // Runs after all views are bound, because it sets their icons and visibility.
    updateControls();
  }

  //每500ms更新一次进度条
  private Observable<Pair<Integer, Integer>> createTicker() {
    // The object from ActivityUtil.getActivity is cast to RxAppCompatActivity. Any other host type
    // throws ClassCastException.
    return Observable.interval(500L, TimeUnit.MILLISECONDS, rx.schedulers.Schedulers.computation())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .compose(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) ActivityUtil.getActivity(getContainer().getContext()))
            .bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
        .map(IdToObjectMapper.getInstance())
        .doOnNext(PairConsumer.create(this))
        .filter(PairMapper.getInstance())
        .onBackpressureDrop();
  }

  // Each tick reads the player's duration and position.
  static Pair<Integer, Integer> findById(Long tick) {
    // The pair holds duration first and position second, the order PositionUpdateAction reads.
    return new Pair<>(LiveVideoPlayer.getInstance().getDuration(), LiveVideoPlayer.getInstance().getCurrentPosition());
  }

  // Each tick also refreshes the play/pause and mute icons.
  static void onPairEmitted(PlayerPanelDecorator controller, Pair<Integer, Integer> pair) {
    controller.updateControls();
  }

  // Only ticks with a known duration move the progress.
  static Boolean extractPairValue(Pair<Integer, Integer> pair) {
    // For example, duration 0 with position 1200 gives false, so that tick never reaches
    // updateProgress; a null duration also gives false and is never unboxed.
    return pair.first != null && pair.first > 0;
  }

  /**
   * These static bridges ignore the clicked view and forward to the panel's instance method.
   */
  static void onControlClick(PlayerPanelDecorator controller, View view) {
    controller.toggleMute();
  }

  static void onSettingsClick(PlayerPanelDecorator controller, View view) {
    controller.toggleFullScreen();
  }

  static void onShareClick(PlayerPanelDecorator controller, View view) {
    controller.showResolutionMenu();
  }

  /**
   * Sets the icons from the player's playing and mute state, then chooses between the live label
   * and the timeline using the current stream type: types 1, 5, 6 and 8 show only liveText, any
   * other type shows the time labels and bar, and with no current stream all four are hidden.
   */
  final void updateControls() {
    if (LiveVideoPlayer.getInstance().isPlaying()) {
      playPauseButton.setImageResource(LiveResources.mipmap.icon_zb_pause);
    } else {
      playPauseButton.setImageResource(LiveResources.mipmap.icon_zb_play);
    }
    if (!LiveVideoPlayer.getInstance().isMute()) {
      muteButton.setImageResource(LiveResources.mipmap.icon_zb_player_voice);
    } else {
      muteButton.setImageResource(LiveResources.mipmap.icon_zb_player_mute);
    }
    if (LiveVideoPlayer.getInstance().getCurrentStream() != null) {
      int streamType = LiveVideoPlayer.getInstance().getCurrentStream().getStream_type();
      if (streamType == 1 || streamType == 5
          || streamType == 6 || streamType == 8) {
        liveText.setVisibility(View.VISIBLE);
        remainsText.setVisibility(View.GONE);
        elapsedText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
      } else {
        liveText.setVisibility(View.GONE);
        remainsText.setVisibility(View.VISIBLE);
        elapsedText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
      }
    } else {
      liveText.setVisibility(View.GONE);
      remainsText.setVisibility(View.GONE);
      elapsedText.setVisibility(View.GONE);
      progressBar.setVisibility(View.GONE);
    }
  }

  /**
   * A negative duration leaves every view unchanged, while 0 is still applied. Duration sets both
   * remainsText and the bar's max, so remainsText shows the total length and not the time left.
   * For example, (60000, 15000) sets max 60000 and progress 15000 unless a drag is in progress.
   */
  final void updateProgress(int duration, int position) {
    if (duration >= 0) {
      elapsedText.setText(TimeUtils.formatMillis(position));
      remainsText.setText(TimeUtils.formatMillis(duration));
      progressBar.setMax(duration);
      // During a drag the labels and max still update, but the thumb stays where the user holds
      // it.
      if (!seeking) {
        progressBar.setProgress(position);
      }
    }
  }

  /**
   * A host-supplied listener replaces the default toggle entirely; without one, a playing player
   * is paused and any other state resumes.
   */
  final void handlePlayClick() {
    if (clickPlayListener != null) {
      clickPlayListener.onClickPlay();
    } else {
      if (LiveVideoPlayer.getInstance().isPlaying()) {
        LiveVideoPlayer.getInstance().pause();
      } else {
        LiveVideoPlayer.getInstance().resume();
      }
    }
  }
  //控制静音或取消
  final void toggleMute() {
    // Only the player state flips; the mute icon follows on the next updateControls call, from a
    // tick or onShow.
    LiveVideoPlayer.getInstance().setMute(!LiveVideoPlayer.getInstance().isMute());
  }

  //切换横竖屏
  final void toggleFullScreen() {
    // Without a container the panel is not attached, so nothing toggles.
    if (getContainer() != null) {
      if (VideoPlayerView.isFullScreen()) {
        VideoPlayerView.exitFullScreen();
      } else {
        VideoPlayerView.enterFullScreen(false);
      }
      // The button stays disabled until the 3 second timer fires FullscreenStateAction, so a
      // second tap cannot toggle again within that time. The timer is bound to activity destroy,
      // and the container's context must be an RxAppCompatActivity or the cast throws.
      fullScreenButton.setEnabled(false);
      // Put back in 3 seconds
      Observable.timer(3L, TimeUnit.SECONDS, rx.android.schedulers.AndroidSchedulers.mainThread())
          .compose(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) getContainer().getContext())
              .bindUntilEvent(com.trello.rxlifecycle.ActivityEvent.DESTROY))
          .take(1)
          .subscribe(FullscreenStateAction.create(this), ErrorStackTraceAction.getInstance());
    }
  }

  /**
   * Acts as a toggle: without a stream list it does nothing; otherwise it opens the menu when none
   * is showing and dismisses the open one.
   */
  final void showResolutionMenu() {
    if (LiveVideoPlayer.getInstance().getCurrentStreams() == null
        || LiveVideoPlayer.getInstance().getCurrentStreams().getVideo_stream() == null) {
      return;
    }
    if (resolutionPopup == null) {
      createResolutionMenu();
    } else {
      dismissResolutionMenu();
    }
  }

  private void createResolutionMenu() {
    // The popup is anchored to the parent of this view, so without a view nothing is built.
    if (getView() == null) {
      return;
    }
    if (getContainer() != null) {
      getContainer().setKeepShowing(true);
    }
    RelativeLayout pop = (RelativeLayout) LayoutInflater.from(getContext()).inflate(LiveResources.layout.video_resolution_popmenu, null);
    LinearLayout listView = (LinearLayout) pop.findViewById(LiveResources.id.resolution_list);
    // Builds one 66 by 28 dp row with 35 dp side margins for each video stream. getCurrentStream()
    // must be non-null here, because its URL is compared for every entry.
    for (final LiveChannelStreams.VideoStreamEntity data : LiveVideoPlayer.getInstance().getCurrentStreams().getVideo_stream()) {
      TextView textView = new TextView(getContext());
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(66.0F), DensityUtils.dpToPx(28.0F));
      layoutParams.setMargins(DensityUtils.dpToPx(35.0F), 0, DensityUtils.dpToPx(35.0F), 0);
      textView.setGravity(Gravity.CENTER);
      textView.setLayoutParams(layoutParams);
      // The entry whose URL matches the current stream gets its own text color and a border, and
      // every other entry is opaque white.
      textView.setTextColor(data.getStream_url().equals(LiveVideoPlayer.getInstance().getCurrentStream().getStream_url()) ? 0xffff1e50 : 0xffffffff);
      textView.setTextSize(18);
      textView.setText(data.getStream_vbt());
      if (data.getStream_url().equals(LiveVideoPlayer.getInstance().getCurrentStream().getStream_url())) {
        textView.setBackgroundResource(LiveResources.drawable.live_scene_item_portrait_border);
      }
      // Each row's listener carries its own stream entity.
      textView.setOnClickListener(StreamSelectClickListener.create(this, data));
      listView.addView(textView);
    }
    // Taps on the popup's root, outside the rows, close the menu.
    pop.setOnClickListener(ResolutionMenuClickListener.create(this));
    resolutionPopup = new PopupWindow(pop, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    // A focusable popup with a background drawable can be closed by the back key. Its dismiss
    // listener then clears resolutionPopup, so the next tap builds a new menu.
    resolutionPopup.setFocusable(true);
    resolutionPopup.setBackgroundDrawable(new BitmapDrawable());
    resolutionPopup.setOnDismissListener(ResolutionPopupDismissListener.create(this));
    resolutionPopup.setAnimationStyle(LiveResources.style.dialog_fade_animation);
    // Covers the whole parent of the panel view, starting at offset 0,0.
    resolutionPopup.showAtLocation((View) getView().getParent(), Gravity.NO_GRAVITY, 0, 0);
  }

  private void dismissResolutionMenu() {
    // Dismissing fires ResolutionPopupDismissListener, which sets resolutionPopup back to null.
    if (resolutionPopup != null) {
      resolutionPopup.dismiss();
    }
  }

  /**
   * Host hook; when passed to the constructor, it takes over the play/pause button instead of the
   * built-in pause and resume.
   */
  public interface OnClickPlayListener {
    void onClickPlay();
  }
}
