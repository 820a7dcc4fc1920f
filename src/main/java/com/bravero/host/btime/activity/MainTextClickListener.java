/*
 * Click listener that captures an EditText at creation and passes it, with the clicked view, to
 * MainActivity.onClick, so the handler reaches that field whichever view was clicked.
 */
package com.bravero.host.btime.activity;

import android.view.View;
import android.widget.EditText;

final class MainTextClickListener implements View.OnClickListener {
  public static View.OnClickListener create(MainActivity activity, EditText text) {
    return new MainTextClickListener(activity, text);
  }
  private final MainActivity activity;
  private final EditText text;

  private MainTextClickListener(MainActivity activity, EditText text) {
    this.activity = activity;
    this.text = text;
  }

  @Override public void onClick(View p0) {
    activity.onClick(text, p0);
  }
}
