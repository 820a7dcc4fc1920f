/*
 * A click listener bound to one ShareManager at creation; every click passes that manager and the
 * clicked view on to the static ShareManager.onShareClickSeven.
 */
package common.utils.widget.shareWindow;

import android.view.View;

final class ShareClickListenerSeven implements View.OnClickListener
{
  private final ShareManager shareManager;
  
  private ShareClickListenerSeven(ShareManager shareManager)
  {
    this.shareManager = shareManager;
  }
  
  public static View.OnClickListener create(ShareManager shareManager)
  {
    return new ShareClickListenerSeven(shareManager);
  }
  
  public void onClick(View view)
  {
    ShareManager.onShareClickSeven(this.shareManager, view);
  }
}
