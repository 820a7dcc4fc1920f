/*
 * Holds an AllCommentActivity and one Comment, both fixed when create is called. Each click passes
 * the activity, that same Comment and the clicked view to access$12600.
 */
package com.bravero.module.info.activity;

import android.view.View;

import common.utils.model.Comment;

final class AllCommentReplyClickListener
  implements View.OnClickListener
{
  private final AllCommentActivity activity;
  /**
   * This field is final, so a listener always reports the comment it was built with; a different
   * comment needs a new listener from create.
   */
  private final Comment comment;
  
  private AllCommentReplyClickListener(AllCommentActivity activity, Comment comment)
  {
    this.activity = activity;
    this.comment = comment;
  }
  
  public static View.OnClickListener create(AllCommentActivity activity, Comment comment)
  {
    return new AllCommentReplyClickListener(activity, comment);
  }
  
  @Override
  public void onClick(View view)
  {
    AllCommentActivity.access$12600(this.activity, this.comment, view);
  }
}
