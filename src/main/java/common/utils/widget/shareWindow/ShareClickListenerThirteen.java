package common.utils.widget.shareWindow;

import android.view.View;

/**
 * Forwards a click to ShareManager.onShareClickThirteen, holding a strong reference to the bound
 * manager.
 */
final class ShareClickListenerThirteen implements View.OnClickListener
{
  private final ShareManager shareManager;
  
  private ShareClickListenerThirteen(ShareManager paramShareManager)
  {
    this.shareManager = paramShareManager;
  }
  
  public static View.OnClickListener create(ShareManager paramShareManager)
  {
    return new ShareClickListenerThirteen(paramShareManager);
  }
  
  public void onClick(View paramView)
  {
    ShareManager.onShareClickThirteen(this.shareManager, paramView);
  }
}
