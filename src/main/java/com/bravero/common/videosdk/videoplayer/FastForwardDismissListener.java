/*
 * Shared singleton dismiss listener whose onDismiss does nothing; FastForwardPopup.show installs
 * it on its dialog right after showing it.
 */
package com.bravero.common.videosdk.videoplayer;

import android.content.DialogInterface;

// 提供一个空的dialog listener
final class FastForwardDismissListener implements DialogInterface.OnDismissListener {

  private FastForwardDismissListener() {
  }

  private static final FastForwardDismissListener INSTANCE = new FastForwardDismissListener();

  public static DialogInterface.OnDismissListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {

  }
}
