package com.bravero.module.info.activity;

import android.view.View;

/**
 * Holds the activity and passes each clicked view to SubjectNewsListActivity.onBackClick on every
 * click.
 */
final class SubjectNewsClickListener
  implements View.OnClickListener
{
  private final SubjectNewsListActivity activity;
  
  private SubjectNewsClickListener(SubjectNewsListActivity activity)
  {
    this.activity = activity;
  }
  
  public static View.OnClickListener create(SubjectNewsListActivity activity)
  {
    return new SubjectNewsClickListener(activity);
  }
  
  @Override
  public void onClick(View view)
  {
    SubjectNewsListActivity.onBackClick(this.activity, view);
  }
}
