/*
 * A click listener bound to one ShareManager at creation; every click passes that manager and the
 * clicked view on to the static ShareManager.onShareClickEight.
 */
package common.utils.widget.shareWindow;

import android.view.View;

final class ShareClickListenerEight implements View.OnClickListener
{
  private final ShareManager shareManager;
  
  private ShareClickListenerEight(ShareManager shareManager)
  {
    this.shareManager = shareManager;
  }
  
  public static View.OnClickListener create(ShareManager shareManager)
  {
    return new ShareClickListenerEight(shareManager);
  }
  
  public void onClick(View view)
  {
    ShareManager.onShareClickEight(this.shareManager, view);
  }
}
