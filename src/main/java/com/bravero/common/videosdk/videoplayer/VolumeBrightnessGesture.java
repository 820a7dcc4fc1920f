/*
 * Works in full screen only: a mostly vertical drag changes brightness on the left half of the
 * screen or volume on the right half, and a GestureHintPopup shows the level. handleTouch tracks
 * the drag and reports whether it counts as vertical scrolling. handleGesture then applies each
 * event's finger delta and hides the popup on release. Brightness uses a 1 to 255 scale and is
 * applied to the window only; volume is kept in units of fifty per system step.
 */
package com.bravero.common.videosdk.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;

import com.bravero.base_utilities.DensityUtils;
import com.bravero.common.videosdk.ResourceIds;

// 左侧上下滑动调节亮度，右侧上下滑动调节音量
public class VolumeBrightnessGesture {

  public float lastX, lastY;
  /**
   * Brightness on a 0 to 255 scale; -1 means not yet read, which makes getBrightness query the
   * system.
   */
  public int savedBrightness = -1;
  public float currentX;
  public float currentY;
  public boolean isScrolling = false;
  /**
   * Scaled volume, which may sit between system steps; for example, 260 keeps system index 5 while
   * remembering the extra 10.
   */
  private float savedVolume = 0;
  /**
   * Cached scaled maximum; -1 until it is first computed.
   */
  private int maxVolume = -1;
  private float totalDx, totalDy;
  GestureHintPopup popup;

  public static VolumeBrightnessGesture INSTANCE = new VolumeBrightnessGesture();

  public static VolumeBrightnessGesture getInstance() {
    return INSTANCE;
  }

  private VolumeBrightnessGesture() {

  }

  private GestureHintPopup getPopup(Context ctx) {
    if (popup == null){
      popup = new GestureHintPopup((Activity) ctx);
    }
    return popup;
  }

  private void onTouchStart(float x, float y) {
    totalDx = totalDy = 0;
    lastX = x;
    lastY = y;
    isScrolling = false;
  }

  private void onTouchMove(float x, float y) {
    currentX = x;
    currentY = y;
    totalDx += Math.abs(currentX - lastX);
    totalDy += Math.abs(currentY - lastY);
    // Mirror of the seek test: vertical travel must exceed three times the horizontal and be over
    // 10dp.
    isScrolling = totalDx * 3 < totalDy && totalDy > DensityUtils.dp2px(10);
  }

  // 判断是否要滚动
  public boolean handleTouch(Context context, MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        onTouchStart(ev.getX(), ev.getY());
        break;
      case MotionEvent.ACTION_MOVE:
        onTouchMove(ev.getX(), ev.getY());
        lastX = currentX;
        lastY = currentY;
        return isScrolling;
      default:
        break;
    }
    return false;
  }

  public void handleGesture(Context context, MotionEvent event) {
    // Outside full screen nothing happens, including hiding the popup on release.
    if (!VideoPlayerView.isFullScreen() || event == null) {
      return;
    }

    switch (event.getAction()) {
      // 表示头指离开屏幕
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (getPopup(context) != null) {
          //隐藏，清除该menu
          getPopup(context).hide();
          popup = null;
        }
        break;
      // 按住 移动
      case MotionEvent.ACTION_MOVE:
        onTouchMove(event.getX(), event.getY());
        if (isScrolling) {
          // 1,设置左半边，调节亮度
          if (lastX > 0 && lastX < DensityUtils.getScreenWidth() / 2 && event.getX() < DensityUtils
              .getScreenWidth() / 2) {
            if (!getPopup(context).isShowing()){
              // The popup is set up only when it first shows during a gesture; later moves just
              // update its progress.
              getPopup(context).setMax(255);
              getPopup(context).setProgress(savedBrightness);
              getPopup(context).show();
              getPopup(context).setImage(ResourceIds.DrawableIds.lightmanage);
            }
            if (event.getY() - lastY < 0){// 手指上移  调高亮度
              // Each pixel of upward travel adds a fifth of a level, so a 50px move adds 10,
              // rounded up; a step that would pass 255 is skipped entirely.
              if (savedBrightness + (Math.abs(event.getY() - lastY)) / 5 > 255) {
                //亮度已经最大，什么都不做了
              } else {
                setBrightness((Activity) context, (int) Math.ceil(savedBrightness + (Math.abs(event.getY() - lastY)) / 5));
                getPopup(context).setImage(ResourceIds.DrawableIds.lightmanage);
                getPopup(context).setProgress(savedBrightness);
              }
            }else {// 手指下移  降低亮度
              if (savedBrightness - (Math.abs(event.getY() - lastY)) / 5 < 0) {//亮度已经最小
              } else {
                // Downward moves subtract a fifth per pixel and truncate toward zero; a step that
                // would go below 0 is skipped.
                setBrightness((Activity) context, (int) (savedBrightness - (Math.abs(event.getY() - lastY)) / 5));
                getPopup(context).setImage(ResourceIds.DrawableIds.lightmanage);
                getPopup(context).setProgress(savedBrightness);
              }
            }
          }
          // 2,设置右半边，调节音量
          if (lastX > DensityUtils.getScreenWidth() / 2 && event.getX() > DensityUtils
              .getScreenWidth() / 2){
              AudioManager audioManager = (AudioManager) context
                  .getSystemService(Context.AUDIO_SERVICE);
              // Takes the larger of the system volume times 50 and the stored value, so outside
              // increases are picked up while partial progress between system steps is kept.
              savedVolume = (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 50 > savedVolume)?(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 50):savedVolume;
              if (!getPopup(context).isShowing()) {
                getPopup(context).setMax(getMaxVolume(context));
                getPopup(context).setProgress((int) savedVolume);
                getPopup(context).show();
                getPopup(context).setImage(ResourceIds.DrawableIds.volumemanage);
              }
              if (event.getY() - lastY < 0){// 手指上移  增加音量
                // One scaled unit per pixel; with a system maximum of 15 the scale tops out at
                // 750, and 50px of travel moves one system step.
                if (savedVolume + Math.abs(event.getY() - lastY) > getMaxVolume(context)){
                  // 音量已经最大
                } else{
                  setVolume(context,(int)(savedVolume + Math.abs(event.getY() - lastY)));
                  // Any volume above zero after a rise clears the player's mute, and reaching
                  // exactly zero on a downward move sets it.
                  if (savedVolume > 0){
                    LiveVideoPlayer.getInstance().setMute(false);
                    getPopup(context).setImage(ResourceIds.DrawableIds.volumemanage);
                  }
                }
              }else{// 手指下移 减少音量
                if ( (savedVolume - Math.abs(event.getY() - lastY)) < 0 ){
                  // 音量已经最小
                }else{
                  setVolume(context,(int)(savedVolume - Math.abs(event.getY() - lastY)));
                  if (savedVolume == 0){
                    LiveVideoPlayer.getInstance().setMute(true);
                    getPopup(context).setImage(ResourceIds.DrawableIds.volumemanage);
                  }
                }
              }
          }
        }
        // Stored after processing, so the next move's delta is measured from this event.
        lastX = this.currentX;
        lastY = this.currentY;
        break;
      default:
        break;
    }
  }

  // 获取亮度
  public int getBrightness(Activity activity, boolean reload) {
    // Reads the system setting on first use or when reload is set; if the read fails, the previous
    // value, possibly -1, is returned.
    if (reload || savedBrightness == -1) {
      //获取系统当前亮度
      try {
        savedBrightness = android.provider.Settings.System.getInt(activity.getContentResolver(),
                android.provider.Settings.System.SCREEN_BRIGHTNESS);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return savedBrightness;
  }

  // 设置亮度
  public void setBrightness(Activity activity, int num) {
    // Clamped to 1..255, then scaled to the window's 0..1 range, so 128 gives about 0.502. Only
    // this activity's window changes, not the system setting.
    savedBrightness = Math.min(Math.max(num, 1), 255);
    android.view.WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
    float tmpFloat = (float) savedBrightness / 255;
    wl.screenBrightness = tmpFloat;
    activity.getWindow().setAttributes(wl);
  }

  // 设置音量
  public void setVolume(Context context, int num) {
    AudioManager audioManager = (AudioManager) context
        .getSystemService(Context.AUDIO_SERVICE);
    // Requests above the scaled maximum are ignored. The system index is num / 50 with integer
    // division, so 260 sets index 5.
    if (num <= getMaxVolume(context)){
      savedVolume = (float)num;
      audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
          num / 50, 0);
      getPopup(context).setProgress(num);
    }

  }

  private int getMaxVolume(Context context) {
    if (maxVolume != -1) {
      return maxVolume;
    }
    AudioManager audioManager = (AudioManager) context
        .getSystemService(Context.AUDIO_SERVICE);
    // 获取系统最大音量
    maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 50;
    return maxVolume;
  }

}
