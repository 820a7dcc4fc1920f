package common.utils.widget.shareWindow;

import android.view.View;

/**
 * Forwards a click to ShareManager.onShareClickFive, holding a strong reference to the bound
 * manager.
 */
final class ShareClickListenerFive implements View.OnClickListener
{
  private final ShareManager shareManager;
  
  private ShareClickListenerFive(ShareManager paramShareManager)
  {
    this.shareManager = paramShareManager;
  }
  
  public static View.OnClickListener create(ShareManager paramShareManager)
  {
    return new ShareClickListenerFive(paramShareManager);
  }
  
  public void onClick(View paramView)
  {
    ShareManager.onShareClickFive(this.shareManager, paramView);
  }
}
