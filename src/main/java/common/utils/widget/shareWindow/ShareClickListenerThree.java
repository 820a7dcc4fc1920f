/*
 * A click listener that captures one ShareManager in create; each click hands that manager plus
 * the clicked view to the static ShareManager.onShareClickThree.
 */
package common.utils.widget.shareWindow;

import android.view.View;

final class ShareClickListenerThree implements View.OnClickListener
{
  private final ShareManager shareManager;
  
  private ShareClickListenerThree(ShareManager shareManager)
  {
    this.shareManager = shareManager;
  }
  
  public static View.OnClickListener create(ShareManager shareManager)
  {
    return new ShareClickListenerThree(shareManager);
  }
  
  public void onClick(View view)
  {
    ShareManager.onShareClickThree(this.shareManager, view);
  }
}
