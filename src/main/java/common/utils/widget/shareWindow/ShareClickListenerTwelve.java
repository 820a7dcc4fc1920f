package common.utils.widget.shareWindow;

import android.view.View;

/**
 * Forwards a click to ShareManager.onShareClickTwelve, holding a strong reference to the bound
 * manager.
 */
final class ShareClickListenerTwelve implements View.OnClickListener
{
  private final ShareManager shareManager;
  
  private ShareClickListenerTwelve(ShareManager paramShareManager)
  {
    this.shareManager = paramShareManager;
  }
  
  public static View.OnClickListener create(ShareManager paramShareManager)
  {
    return new ShareClickListenerTwelve(paramShareManager);
  }
  
  public void onClick(View paramView)
  {
    ShareManager.onShareClickTwelve(this.shareManager, paramView);
  }
}
