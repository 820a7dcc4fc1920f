package common.utils.widget.shareWindow;

import android.view.View;

/**
 * Forwards a click to ShareManager.onShareClickTwo, holding a strong reference to the bound
 * manager.
 */
final class ShareClickListenerTwo implements View.OnClickListener
{
  private final ShareManager shareManager;
  
  private ShareClickListenerTwo(ShareManager paramShareManager)
  {
    this.shareManager = paramShareManager;
  }
  
  public static View.OnClickListener create(ShareManager paramShareManager)
  {
    return new ShareClickListenerTwo(paramShareManager);
  }
  
  public void onClick(View paramView)
  {
    ShareManager.onShareClickTwo(this.shareManager, paramView);
  }
}
