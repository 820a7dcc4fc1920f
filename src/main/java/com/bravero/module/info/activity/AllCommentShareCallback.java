/*
 * Holds an AllCommentActivity and one Comment, both fixed at creation. Each emitted value is cast
 * to ShareInfo and passed with them to access$12500, so every emission refers to the same comment.
 */
package com.bravero.module.info.activity;

import com.bravero.account.user.ShareInfo;

import common.utils.model.Comment;

final class AllCommentShareCallback
  implements rx.functions.Action1
{
  private final AllCommentActivity activity;
  private final Comment comment;
  
  private AllCommentShareCallback(AllCommentActivity activity, Comment comment)
  {
    this.activity = activity;
    this.comment = comment;
  }
  
  public static rx.functions.Action1 create(AllCommentActivity activity, Comment comment)
  {
    return new AllCommentShareCallback(activity, comment);
  }
  
  @Override
  public void call(Object value)
  {
    // A value that is not a ShareInfo throws ClassCastException before access$12500 is reached.
    AllCommentActivity.access$12500(this.activity, this.comment, (ShareInfo)value);
  }
}
