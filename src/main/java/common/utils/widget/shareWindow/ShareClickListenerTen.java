package common.utils.widget.shareWindow;

import android.view.View;

/**
 * Forwards a click to ShareManager.onShareClickTen, holding a strong reference to the bound
 * manager.
 */
final class ShareClickListenerTen implements View.OnClickListener
{
  private final ShareManager shareManager;
  
  private ShareClickListenerTen(ShareManager paramShareManager)
  {
    this.shareManager = paramShareManager;
  }
  
  public static View.OnClickListener create(ShareManager paramShareManager)
  {
    return new ShareClickListenerTen(paramShareManager);
  }
  
  public void onClick(View paramView)
  {
    ShareManager.onShareClickTen(this.shareManager, paramView);
  }
}
