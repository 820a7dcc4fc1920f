/*
 * A click listener bound to one ShareManager when created; every click forwards that manager
 * together with the clicked view to the static ShareManager.onShareClickThirteen.
 */
package common.utils.widget.shareWindow;

import android.view.View;

final class ShareClickListenerThirteen implements View.OnClickListener
{
  private final ShareManager shareManager;
  
  private ShareClickListenerThirteen(ShareManager shareManager)
  {
    this.shareManager = shareManager;
  }
  
  public static View.OnClickListener create(ShareManager shareManager)
  {
    return new ShareClickListenerThirteen(shareManager);
  }
  
  public void onClick(View view)
  {
    ShareManager.onShareClickThirteen(this.shareManager, view);
  }
}
