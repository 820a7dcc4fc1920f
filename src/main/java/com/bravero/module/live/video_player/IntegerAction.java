package com.bravero.module.live.video_player;

import d.c.c_2;

/**
 * Expects an Integer. Any other value makes the cast throw before onCodeResult runs.
 */
final class IntegerAction
  implements c_2
{
  private final CommentDialog target;
  
  private IntegerAction(CommentDialog dialog)
  {
    this.target = dialog;
  }
  
  public static c_2 create(CommentDialog dialog)
  {
    return new IntegerAction(dialog);
  }
  
  @Override
  public void call(Object o)
  {
    CommentDialog.onCodeResult(this.target, (Integer)o);
  }
}
