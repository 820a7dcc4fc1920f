/*
 * A click listener that captures one ShareManager in create; each click hands that manager plus
 * the clicked view to the static ShareManager.onShareClickFour.
 */
package common.utils.widget.shareWindow;

import android.view.View;

final class ShareClickListenerFour implements View.OnClickListener
{
  private final ShareManager shareManager;
  
  private ShareClickListenerFour(ShareManager shareManager)
  {
    this.shareManager = shareManager;
  }
  
  public static View.OnClickListener create(ShareManager shareManager)
  {
    return new ShareClickListenerFour(shareManager);
  }
  
  public void onClick(View view)
  {
    ShareManager.onShareClickFour(this.shareManager, view);
  }
}
