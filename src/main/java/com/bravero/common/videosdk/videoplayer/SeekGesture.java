/*
 * Detects a mostly horizontal drag and turns it into a seek. handleTouch updates the drag totals
 * and reports whether the touch counts as seeking. handleGesture then shows the FastForwardPopup,
 * feeds it each finger position and, on release or cancel, seeks the player and reports a stats
 * event. The shared singleton keeps drag state between events, and only handleTouch handles
 * ACTION_DOWN, so the reset depends on it.
 */
package com.bravero.common.videosdk.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;

import com.bravero.base_utilities.DensityUtils;
import com.qihoo.sdk.report.QHStatAgent;

import java.util.HashMap;

// 判断当前touch动作, 水平滚动动作可以调整播放进度
public class SeekGesture {
  public float lastX, lastY, currentX, currentY;
  public float downX;
  public boolean isSeeking = false;
  FastForwardPopup popup;
  /**
   * Summed absolute movement per axis since the last down, so back-and-forth motion still adds up.
   */
  private float totalDx, totalDy;

  public static SeekGesture INSTANCE = new SeekGesture();

  public static SeekGesture getInstance() {
    return INSTANCE;
  }

  private FastForwardPopup getPopup(Context ctx) {
    if (popup == null){
      popup = new FastForwardPopup((Activity) ctx);
    }
    return popup;
  }

  private void onTouchStart(float x, float y) {
    totalDx = totalDy = 0;
    lastX = x;
    lastY = y;
    isSeeking = false;
    downX = x;
  }

  private void onTouchMove(float x, float y) {
    currentX = x;
    currentY = y;
    totalDx += Math.abs(currentX - lastX);
    totalDy += Math.abs(currentY - lastY);
    // Example: 60px horizontal against 15px vertical passes the 3:1 test, and seeking starts once
    // 60px also exceeds the pixel size of 10dp.
    isSeeking = totalDx > totalDy * 3 && totalDx > DensityUtils.dp2px(10);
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
        return isSeeking;
      default:
        break;
    }
    return false;
  }

  public void handleGesture(Context context, MotionEvent event) {
    if (event == null) {
      return;
    }

    switch (event.getAction()) {
      // 表示头指离开屏幕
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (popup != null) {
          // 松手时跳转到提示框中的进度
          if (LiveVideoPlayer.getInstance() != null) {
            // Popup progress is in seconds, and the player takes milliseconds.
            LiveVideoPlayer.getInstance().seekTo((popup.getProgress()) * 1000);
          }
          //隐藏，清除该menu
          getPopup(context).hide();
          // Dropping the popup makes the next drag build a fresh one.
          popup = null;
          HashMap<String, String> map = new HashMap<>();
          map.put("from", VideoPlayerView.isFullScreen() ? "2" : "1");
          QHStatAgent.onEvent(context, event.getX() > downX ? "video_ff" : "video_rewind", map);
        }
        break;
      // 按住 移动
      case MotionEvent.ACTION_MOVE:
        onTouchMove(event.getX(), event.getY());
        if (isSeeking && LiveVideoPlayer.getInstance().getDuration() > 0) {
          if (!getPopup(context).isShowing()){
            getPopup(context).show();
          }
          getPopup(context).seekBy(event.getX(), downX);
        }
        lastX = currentX;
        lastY = currentY;
        break;
      default:
        break;
    }
  }
}
