package common.utils.widget.shareWindow;

import android.view.View;

/**
 * Forwards a click to ShareManager.onShareClickEight, holding a strong reference to the bound
 * manager.
 */
final class ShareClickListenerEight implements View.OnClickListener
{
  private final ShareManager shareManager;
  
  private ShareClickListenerEight(ShareManager paramShareManager)
  {
    this.shareManager = paramShareManager;
  }
  
  public static View.OnClickListener create(ShareManager paramShareManager)
  {
    return new ShareClickListenerEight(paramShareManager);
  }
  
  public void onClick(View paramView)
  {
    ShareManager.onShareClickEight(this.shareManager, paramView);
  }
}
