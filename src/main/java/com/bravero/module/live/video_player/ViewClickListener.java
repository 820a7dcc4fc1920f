/*
 * A click listener that forwards each click to the bound dialog's own instance onClick method.
 */
package com.bravero.module.live.video_player;

import android.view.View;

final class ViewClickListener
  implements View.OnClickListener
{
  private final CommentDialog target;
  
  private ViewClickListener(CommentDialog dialog)
  {
    this.target = dialog;
  }
  
  public static View.OnClickListener create(CommentDialog dialog)
  {
    return new ViewClickListener(dialog);
  }
  
  @Override
  public void onClick(View view)
  {
    this.target.onClick(view);
  }
}
