package common.utils.widget.shareWindow;

import android.view.View;

/**
 * Forwards a click to ShareManager.onShareClickEleven, holding a strong reference to the bound
 * manager.
 */
final class ShareClickListenerEleven implements View.OnClickListener
{
  private final ShareManager shareManager;
  
  private ShareClickListenerEleven(ShareManager paramShareManager)
  {
    this.shareManager = paramShareManager;
  }
  
  public static View.OnClickListener create(ShareManager paramShareManager)
  {
    return new ShareClickListenerEleven(paramShareManager);
  }
  
  public void onClick(View paramView)
  {
    ShareManager.onShareClickEleven(this.shareManager, paramView);
  }
}
