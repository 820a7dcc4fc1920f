/*
 * Stateless dismiss listener kept as one shared instance; since it captures no activity, it only
 * hands the dismissed dialog to the static LiveRoomActivity._lambda$showSubscribeIntroView$22.
 */
package com.bravero.module.live.live_room;

import android.content.DialogInterface;

final class SubscribeIntroDismiss22 implements DialogInterface.OnDismissListener {
  private static final SubscribeIntroDismiss22 INSTANCE = new SubscribeIntroDismiss22();

  private SubscribeIntroDismiss22() {
  }

  public static DialogInterface.OnDismissListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    LiveRoomActivity._lambda$showSubscribeIntroView$22(dialog);
  }
}
