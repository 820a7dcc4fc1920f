package com.bravero.module.info.activity;

import common.utils.model.Comment;

/**
 * Fixes the activity and one Comment at creation; call() passes that same Comment to access$11100
 * each time it runs.
 */
final class AllCommentDeleteAction
  implements rx.functions.Action0
{
  private final AllCommentActivity activity;
  private final Comment comment;
  
  private AllCommentDeleteAction(AllCommentActivity activity, Comment comment)
  {
    this.activity = activity;
    this.comment = comment;
  }
  
  public static rx.functions.Action0 create(AllCommentActivity activity, Comment comment)
  {
    return new AllCommentDeleteAction(activity, comment);
  }
  
  @Override
  public void call()
  {
    AllCommentActivity.access$11100(this.activity, this.comment);
  }
}
