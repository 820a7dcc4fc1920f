package common.utils.widget.shareWindow;

import android.view.View;

/**
 * Forwards a click to ShareManager.onShareClickSeven, holding a strong reference to the bound
 * manager.
 */
final class ShareClickListenerSeven implements View.OnClickListener
{
  private final ShareManager shareManager;
  
  private ShareClickListenerSeven(ShareManager paramShareManager)
  {
    this.shareManager = paramShareManager;
  }
  
  public static View.OnClickListener create(ShareManager paramShareManager)
  {
    return new ShareClickListenerSeven(paramShareManager);
  }
  
  public void onClick(View paramView)
  {
    ShareManager.onShareClickSeven(this.shareManager, paramView);
  }
}
