package common.utils.widget.shareWindow;

import android.view.View;

/**
 * Forwards a click to ShareManager.onShareClickFour, holding a strong reference to the bound
 * manager.
 */
final class ShareClickListenerFour implements View.OnClickListener
{
  private final ShareManager shareManager;
  
  private ShareClickListenerFour(ShareManager paramShareManager)
  {
    this.shareManager = paramShareManager;
  }
  
  public static View.OnClickListener create(ShareManager paramShareManager)
  {
    return new ShareClickListenerFour(paramShareManager);
  }
  
  public void onClick(View paramView)
  {
    ShareManager.onShareClickFour(this.shareManager, paramView);
  }
}
