/*
 * A click listener bound to one ShareManager at creation; every click passes that manager and the
 * clicked view on to the static ShareManager.onShareClickNine.
 */
package common.utils.widget.shareWindow;

import android.view.View;

final class ShareClickListenerNine implements View.OnClickListener
{
  private final ShareManager shareManager;
  
  private ShareClickListenerNine(ShareManager shareManager)
  {
    this.shareManager = shareManager;
  }
  
  public static View.OnClickListener create(ShareManager shareManager)
  {
    return new ShareClickListenerNine(shareManager);
  }
  
  public void onClick(View view)
  {
    ShareManager.onShareClickNine(this.shareManager, view);
  }
}
