/*
 * Centred dialog with an icon and progress bar that shows a brightness or volume level during a
 * drag. The setters store their values and touch the views only if they exist, so values set
 * before show are applied when show inflates the layout. show also reapplies max and progress
 * every time it runs.
 */
package com.bravero.common.videosdk.videoplayer;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bravero.common.videosdk.ResourceIds;

/**
 * VolumeBrightnessGesture的提示框
 */

public class GestureHintPopup {
  private ProgressBar progressBar;
  private ImageView image;
  private VolumeManageDialog popup;
  private Activity activity;
  private int maxProgress = 0;
  private int currentProgress = 0;
  private int imageResId = 0;

  public GestureHintPopup(Activity activity) {
    this.activity = activity;
  }

  public void setImage(int imgRID) {
    imageResId = imgRID;
    // A zero id only records the value and leaves the current icon in place.
    if (imgRID != 0 && image != null) {
      image.setImageDrawable(activity.getResources().getDrawable(imgRID));
    }
  }

  public void setMax(int maxprogross) {
    maxProgress = maxprogross;
    if (progressBar != null) {
      progressBar.setMax(maxprogross);
    }
  }

  public void setProgress(int currentprogross) {
    currentProgress = currentprogross;
    if (progressBar != null) {
      progressBar.setProgress(currentprogross);
    }
  }

  public VolumeManageDialog show() {
    if (popup == null) {
      final View mContentView = LayoutInflater.from(activity.getApplicationContext())
          .inflate(ResourceIds.LayoutIds.layout_volumemanage_box, null);
      image = (ImageView)mContentView.findViewById(ResourceIds.WidgetIds.placeholder_img);
      progressBar = (ProgressBar)mContentView.findViewById(ResourceIds.WidgetIds.progress_bar);
      // Applies an icon that was requested before the views existed.
      setImage(imageResId);
      popup = new VolumeManageDialog(activity, mContentView);

    }
    // Reapplied on every show, so values set while the dialog was hidden take effect.
    progressBar.setMax(maxProgress);
    progressBar.setProgress(currentProgress);
    popup.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
    popup.setFullWidth(false);
    popup.show();
    popup.setOnDismissListener(NoOpDismissListener.getInstance());
    return popup;
  }

  public void hide() {
    if (popup != null && popup.isShowing()) {
      popup.dismiss();
    }
  }

  public boolean isShowing() {
    return popup != null && popup.isShowing();
  }
}
