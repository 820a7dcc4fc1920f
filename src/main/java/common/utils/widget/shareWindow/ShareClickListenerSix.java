/*
 * A click listener that captures one ShareManager in create; each click hands that manager plus
 * the clicked view to the static ShareManager.onShareClickSix.
 */
package common.utils.widget.shareWindow;

import android.view.View;

final class ShareClickListenerSix implements View.OnClickListener
{
  private final ShareManager shareManager;
  
  private ShareClickListenerSix(ShareManager shareManager)
  {
    this.shareManager = shareManager;
  }
  
  public static View.OnClickListener create(ShareManager shareManager)
  {
    return new ShareClickListenerSix(shareManager);
  }
  
  public void onClick(View view)
  {
    ShareManager.onShareClickSix(this.shareManager, view);
  }
}
