package common.utils.widget.shareWindow;

import android.view.View;

/**
 * Forwards a click to ShareManager.onShareClickNine, holding a strong reference to the bound
 * manager.
 */
final class ShareClickListenerNine implements View.OnClickListener
{
  private final ShareManager shareManager;
  
  private ShareClickListenerNine(ShareManager paramShareManager)
  {
    this.shareManager = paramShareManager;
  }
  
  public static View.OnClickListener create(ShareManager paramShareManager)
  {
    return new ShareClickListenerNine(paramShareManager);
  }
  
  public void onClick(View paramView)
  {
    ShareManager.onShareClickNine(this.shareManager, paramView);
  }
}
