package com.bravero.module.info.activity;

import android.view.View;

/**
 * Holds the activity and passes each clicked view to SubjectNewsListActivity.access$7800 on every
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
    SubjectNewsListActivity.access$7800(this.activity, view);
  }
}
