/*
 * A click listener bound to one ShareManager at creation; every click passes that manager and the
 * clicked view on to the static ShareManager.onShareClickTen.
 */
package common.utils.widget.shareWindow;

import android.view.View;

final class ShareClickListenerTen implements View.OnClickListener
{
  private final ShareManager shareManager;
  
  private ShareClickListenerTen(ShareManager shareManager)
  {
    this.shareManager = shareManager;
  }
  
  public static View.OnClickListener create(ShareManager shareManager)
  {
    return new ShareClickListenerTen(shareManager);
  }
  
  public void onClick(View view)
  {
    ShareManager.onShareClickTen(this.shareManager, view);
  }
}
