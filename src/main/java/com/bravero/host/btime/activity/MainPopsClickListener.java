/*
 * Click listener that fixes a ConfigPops at creation and, on each click, passes it with the
 * clicked view to MainActivity.showWindow.
 */
package com.bravero.host.btime.activity;

import android.view.View;

import common.utils.model.news.ConfigPops;

final class MainPopsClickListener implements View.OnClickListener {
  public static View.OnClickListener create(MainActivity activity, ConfigPops pops) {
    return new MainPopsClickListener(activity, pops);
  }
  private final MainActivity activity;
  private final ConfigPops pops;

  private MainPopsClickListener(MainActivity activity, ConfigPops pops) {
    this.activity = activity;
    this.pops = pops;
  }

  /**
   * Only the view varies between clicks; pops stays the one given to create.
   */
  @Override public void onClick(View p0) {
    activity.showWindow( pops, p0);
  }
}
