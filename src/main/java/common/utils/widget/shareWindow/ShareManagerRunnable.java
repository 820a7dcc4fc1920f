package common.utils.widget.shareWindow;

/**
 * Wraps ShareManager.dismiss so it can be passed wherever a Runnable is expected.
 */
final class ShareManagerRunnable implements Runnable
{
  private final ShareManager shareManager;
  
  private ShareManagerRunnable(ShareManager paramShareManager)
  {
    this.shareManager = paramShareManager;
  }
  
  public static Runnable create(ShareManager paramShareManager)
  {
    return new ShareManagerRunnable(paramShareManager);
  }
  
  public void run()
  {
    this.shareManager.dismiss();
  }
}
