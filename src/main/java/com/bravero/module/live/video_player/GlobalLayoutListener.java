/*
 * A layout listener that calls CommentDialog.onLayoutChanged with its bound dialog on each global
 * layout pass of the view tree it is added to.
 */
package com.bravero.module.live.video_player;

import android.view.ViewTreeObserver;

final class GlobalLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  private final CommentDialog target;
  
  private GlobalLayoutListener(CommentDialog dialog)
  {
    this.target = dialog;
  }
  
  public static ViewTreeObserver.OnGlobalLayoutListener create(CommentDialog dialog)
  {
    return new GlobalLayoutListener(dialog);
  }
  
  @Override
  public void onGlobalLayout()
  {
    CommentDialog.onLayoutChanged(this.target);
  }
}
