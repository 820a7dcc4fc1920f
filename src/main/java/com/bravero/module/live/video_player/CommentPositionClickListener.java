/*
 * A click listener bound to an owner and a position that forwards each click, with the clicked
 * view, to CommentClickOwner.onPositionClick.
 */
package com.bravero.module.live.video_player;

import android.view.View;

final class CommentPositionClickListener
  implements View.OnClickListener
{
  private final CommentClickOwner owner;
  /**
   * Fixed at creation, so each listener reports the position it was built for.
   */
  private final int position;
  
  private CommentPositionClickListener(CommentClickOwner owner, int position)
  {
    this.owner = owner;
    this.position = position;
  }
  
  public static View.OnClickListener create(CommentClickOwner owner, int position)
  {
    return new CommentPositionClickListener(owner, position);
  }
  
  @Override
  public void onClick(View view)
  {
    CommentClickOwner.onPositionClick(this.owner, this.position, view);
  }
}
