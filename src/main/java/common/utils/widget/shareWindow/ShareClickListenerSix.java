package common.utils.widget.shareWindow;

import android.view.View;

/**
 * Forwards a click to ShareManager.onShareClickSix, holding a strong reference to the bound
 * manager.
 */
final class ShareClickListenerSix implements View.OnClickListener
{
  private final ShareManager shareManager;
  
  private ShareClickListenerSix(ShareManager paramShareManager)
  {
    this.shareManager = paramShareManager;
  }
  
  public static View.OnClickListener create(ShareManager paramShareManager)
  {
    return new ShareClickListenerSix(paramShareManager);
  }
  
  public void onClick(View paramView)
  {
    ShareManager.onShareClickSix(this.shareManager, paramView);
  }
}
