package common.utils.widget.shareWindow;

import android.view.View;

/**
 * Forwards a click to ShareManager.onShareClickThree, holding a strong reference to the bound
 * manager.
 */
final class ShareClickListenerThree implements View.OnClickListener
{
  private final ShareManager shareManager;
  
  private ShareClickListenerThree(ShareManager paramShareManager)
  {
    this.shareManager = paramShareManager;
  }
  
  public static View.OnClickListener create(ShareManager paramShareManager)
  {
    return new ShareClickListenerThree(paramShareManager);
  }
  
  public void onClick(View paramView)
  {
    ShareManager.onShareClickThree(this.shareManager, paramView);
  }
}
