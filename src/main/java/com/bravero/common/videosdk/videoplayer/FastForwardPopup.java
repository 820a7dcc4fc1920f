/*
 * Shows a dialog with a progress bar, a direction icon and time labels while the user drags
 * horizontally to seek. show builds the views on first use, snapshots the player's position and
 * duration in whole seconds, and picks a step size. seekBy then maps finger travel onto a window
 * around that start and updates the UI. getProgress reports the chosen second, and show must run
 * before seekBy because the views it touches are created there.
 */
package com.bravero.common.videosdk.videoplayer;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravero.base_utilities.DensityUtils;
import com.bravero.common.videosdk.ResourceIds;

import common.utils.utils.TimeUtils;

/**
 * 快进快退的提示框
 */

public class FastForwardPopup {
  private ProgressBar progressBar;
  private ImageView image;
  private TextView durationText, currentTimeText;
  private VolumeManageDialog popup;
  private Activity activity;
  private int durationSeconds = 0, startSeconds = 0;
  private int stepSeconds;

  public FastForwardPopup(Activity activity) {
    this.activity = activity;
  }

  /**
   * Returns 0 before show has inflated the views.
   */
  public int getProgress(){
    return progressBar == null ? 0 :progressBar.getProgress();
  }

  public void seekBy(float newX, float downX) {
    // Example: a 540px drag on a 1080px-wide screen gives 0.5, and a leftward drag gives a
    // negative fraction.
    double seekDelta = (newX - downX) / DensityUtils.getScreenWidth();// 手指移动距离占屏幕宽度的比例
    // Target in seconds; with start 300, step 120 and a half-width drag this is 300 + 60 = 360.
    int nowProgress = clampPosition(startSeconds + stepSeconds * seekDelta);
    int currentProgress = getProgress();
    // The icon is chosen by comparing against the progress shown last, so an unchanged value keeps
    // whichever icon was already set.
    if (nowProgress - currentProgress > 0){
      image.setImageResource(ResourceIds.DrawableIds.video_fast);
    } else if(nowProgress - currentProgress < 0){
      image.setImageResource(ResourceIds.DrawableIds.video_rewind);
    }
    updateProgressUi(nowProgress);
  }

  public VolumeManageDialog show() {
    if (popup == null) {
      final View mContentView = LayoutInflater.from(activity.getApplicationContext())
          .inflate(ResourceIds.LayoutIds.layout_video_fastforward_box, null);
      image = (ImageView)mContentView.findViewById(ResourceIds.WidgetIds.placeholder_img);
      progressBar = (ProgressBar)mContentView.findViewById(ResourceIds.WidgetIds.progress_bar);
      currentTimeText = (TextView)mContentView.findViewById(ResourceIds.WidgetIds.video_current_position);
      durationText = (TextView)mContentView.findViewById(ResourceIds.WidgetIds.video_duration);
      popup = new VolumeManageDialog(activity, mContentView);
    }
    // Re-read on every show, so each gesture starts from the player's position at that moment.
    initSeekRange();
    updateProgressUi(startSeconds);
    // Full screen centres the box; otherwise it sits at the top, offset down by 56dp plus 53dp.
    if (VideoPlayerView.isFullScreen()){
      popup.setGravity(Gravity.CENTER);
    } else{
      popup.setGravity(Gravity.TOP);// dialog居顶部
      popup.setPosition(0, DensityUtils.dp2px(56) + DensityUtils.dp2px(53));
    }
    popup.setSize( DensityUtils.dp2px(124),DensityUtils.dp2px(68));
    popup.show();
    popup.setOnDismissListener(FastForwardDismissListener.getInstance());
    return popup;
  }

  public void hide() {
    if (popup != null && popup.isShowing()) {
      popup.dismiss();
    }
  }

  public boolean isShowing(){
    return popup != null && popup.isShowing();
  }

  private void initSeekRange() {
    startSeconds = LiveVideoPlayer.getInstance().getCurrentPosition() / 1000;
    durationSeconds = LiveVideoPlayer.getInstance().getDuration() / 1000;
    progressBar.setMax(durationSeconds);

    // 视频越长，单次滑动可调整的范围越大
    if (durationSeconds < 14 * 60) {
      stepSeconds = 60;
    } else if (durationSeconds < 29 * 60) {
      stepSeconds = 2 * 60;
    } else if (durationSeconds < 59 * 60) {
      stepSeconds = 3 * 60;
    } else if (durationSeconds < 119 * 60) {
      stepSeconds = 5 * 60;
    } else {
      stepSeconds = 20 * 60;
    }
  }

  private int clampPosition(double fastforwardPosition) {
    // One gesture moves at most one step either way and never past 0 or the duration; start 300,
    // step 120, duration 1200 gives the range 180 to 420.
    double fastforwardMaxProgress = Math.min(durationSeconds, startSeconds + stepSeconds);
    double fastforwardMinProgress = Math.max(0, startSeconds - stepSeconds);
    return (int) Math.min(Math.max(fastforwardPosition, fastforwardMinProgress), fastforwardMaxProgress);
  }

  private void updateProgressUi(int currentPosition) {
    progressBar.setProgress(currentPosition);
    durationText.setText(TimeUtils.formatSeconds(durationSeconds, true));
    currentTimeText.setText(TimeUtils.formatSeconds(currentPosition, false));
  }
}
