package common.utils.widget.shareWindow;

import android.view.View;

/**
 * Forwards a click to ShareManager.onShareClickFourteen, holding a strong reference to the bound
 * manager.
 */
final class ShareClickListenerFourteen implements View.OnClickListener
{
  private final ShareManager shareManager;
  
  private ShareClickListenerFourteen(ShareManager paramShareManager)
  {
    this.shareManager = paramShareManager;
  }
  
  public static View.OnClickListener create(ShareManager paramShareManager)
  {
    return new ShareClickListenerFourteen(paramShareManager);
  }
  
  public void onClick(View paramView)
  {
    ShareManager.onShareClickFourteen(this.shareManager, paramView);
  }
}
