/*
 * A click listener that captures one ShareManager in create; each click hands that manager plus
 * the clicked view to the static ShareManager.onShareClickOne.
 */
package common.utils.widget.shareWindow;

import android.view.View;

final class ShareClickListenerOne implements View.OnClickListener
{
  private final ShareManager shareManager;
  
  private ShareClickListenerOne(ShareManager shareManager)
  {
    this.shareManager = shareManager;
  }
  
  public static View.OnClickListener create(ShareManager shareManager)
  {
    return new ShareClickListenerOne(shareManager);
  }
  
  public void onClick(View view)
  {
    ShareManager.onShareClickOne(this.shareManager, view);
  }
}
