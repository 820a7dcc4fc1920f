/*
 * A click listener that captures one ShareManager in create; each click hands that manager plus
 * the clicked view to the static ShareManager.onShareClickEleven.
 */
package common.utils.widget.shareWindow;

import android.view.View;

final class ShareClickListenerEleven implements View.OnClickListener
{
  private final ShareManager shareManager;
  
  private ShareClickListenerEleven(ShareManager shareManager)
  {
    this.shareManager = shareManager;
  }
  
  public static View.OnClickListener create(ShareManager shareManager)
  {
    return new ShareClickListenerEleven(shareManager);
  }
  
  public void onClick(View view)
  {
    ShareManager.onShareClickEleven(this.shareManager, view);
  }
}
