/*
 * A click listener bound to one ShareManager at creation; every click passes that manager and the
 * clicked view on to the static ShareManager.onShareClickFive.
 */
package common.utils.widget.shareWindow;

import android.view.View;

final class ShareClickListenerFive implements View.OnClickListener
{
  private final ShareManager shareManager;
  
  private ShareClickListenerFive(ShareManager shareManager)
  {
    this.shareManager = shareManager;
  }
  
  public static View.OnClickListener create(ShareManager shareManager)
  {
    return new ShareClickListenerFive(shareManager);
  }
  
  public void onClick(View view)
  {
    ShareManager.onShareClickFive(this.shareManager, view);
  }
}
