/*
 * A click listener bound to one ShareManager at creation; every click passes that manager and the
 * clicked view on to the static ShareManager.onShareClickTwelve.
 */
package common.utils.widget.shareWindow;

import android.view.View;

final class ShareClickListenerTwelve implements View.OnClickListener
{
  private final ShareManager shareManager;
  
  private ShareClickListenerTwelve(ShareManager shareManager)
  {
    this.shareManager = shareManager;
  }
  
  public static View.OnClickListener create(ShareManager shareManager)
  {
    return new ShareClickListenerTwelve(shareManager);
  }
  
  public void onClick(View view)
  {
    ShareManager.onShareClickTwelve(this.shareManager, view);
  }
}
