/*
 * A click listener that captures one ShareManager in create; each click hands that manager plus
 * the clicked view to the static ShareManager.onShareClickTwo.
 */
package common.utils.widget.shareWindow;

import android.view.View;

final class ShareClickListenerTwo implements View.OnClickListener
{
  private final ShareManager shareManager;
  
  private ShareClickListenerTwo(ShareManager shareManager)
  {
    this.shareManager = shareManager;
  }
  
  public static View.OnClickListener create(ShareManager shareManager)
  {
    return new ShareClickListenerTwo(shareManager);
  }
  
  public void onClick(View view)
  {
    ShareManager.onShareClickTwo(this.shareManager, view);
  }
}
