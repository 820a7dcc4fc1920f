package common.utils.widget.shareWindow;

import android.view.View;

/**
 * Forwards a click to ShareManager.onShareClickOne, holding a strong reference to the bound
 * manager.
 */
final class ShareClickListenerOne implements View.OnClickListener
{
  private final ShareManager shareManager;
  
  private ShareClickListenerOne(ShareManager paramShareManager)
  {
    this.shareManager = paramShareManager;
  }
  
  public static View.OnClickListener create(ShareManager paramShareManager)
  {
    return new ShareClickListenerOne(paramShareManager);
  }
  
  public void onClick(View paramView)
  {
    ShareManager.onShareClickOne(this.shareManager, paramView);
  }
}
