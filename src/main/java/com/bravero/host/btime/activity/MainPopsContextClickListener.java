/*
 * Click listener that fixes a ConfigPops and a Context at creation and, on each click, hands both
 * with the clicked view to MainActivity.onPopsClick.
 */
package com.bravero.host.btime.activity;

import android.content.Context;
import android.view.View;

import common.utils.model.news.ConfigPops;

final class MainPopsContextClickListener implements View.OnClickListener {
  public static View.OnClickListener create(MainActivity activity, ConfigPops pops, Context context) {
    return new MainPopsContextClickListener(activity, pops, context);
  }
  private final MainActivity activity;
  private final ConfigPops pops;
  private final Context context;

  private MainPopsContextClickListener(MainActivity activity, ConfigPops pops, Context context) {
    this.activity = activity;
    this.pops = pops;
    this.context = context;
  }

  /**
   * The context passed on is the captured one, not necessarily the clicked view's own.
   */
  @Override public void onClick(View p0) {
    activity.onPopsClick(pops, context, p0);
  }
}
