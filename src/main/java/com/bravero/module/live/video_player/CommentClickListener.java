/*
 * A click listener that stores an owner, a comment list and a position at creation, then sends
 * each click with the clicked view to CommentClickOwner.onItemClick.
 */
package com.bravero.module.live.video_player;

import android.view.View;

import java.util.ArrayList;

final class CommentClickListener
  implements View.OnClickListener
{
  private final CommentClickOwner owner;
  /**
   * Held by reference, so the handler sees the list's contents as they are at click time.
   */
  private final ArrayList comments;
  private final int position;
  
  private CommentClickListener(CommentClickOwner owner, ArrayList comments, int position)
  {
    this.owner = owner;
    this.comments = comments;
    this.position = position;
  }
  
  public static View.OnClickListener create(CommentClickOwner owner, ArrayList comments, int position)
  {
    return new CommentClickListener(owner, comments, position);
  }
  
  @Override
  public void onClick(View view)
  {
    CommentClickOwner.onItemClick(this.owner, this.comments, this.position, view);
  }
}
