/*
 * A click listener bound to one ShareManager when created; every click forwards that manager
 * together with the clicked view to the static ShareManager.onShareClickFourteen.
 */
package common.utils.widget.shareWindow;

import android.view.View;

final class ShareClickListenerFourteen implements View.OnClickListener
{
  private final ShareManager shareManager;
  
  private ShareClickListenerFourteen(ShareManager shareManager)
  {
    this.shareManager = shareManager;
  }
  
  public static View.OnClickListener create(ShareManager shareManager)
  {
    return new ShareClickListenerFourteen(shareManager);
  }
  
  public void onClick(View view)
  {
    ShareManager.onShareClickFourteen(this.shareManager, view);
  }
}
