/*
 * A Runnable bound to one ShareManager whose run simply calls dismiss on it, for use wherever a
 * deferred Runnable is expected.
 */
package common.utils.widget.shareWindow;

final class ShareManagerRunnable implements Runnable
{
  private final ShareManager shareManager;
  
  private ShareManagerRunnable(ShareManager shareManager)
  {
    this.shareManager = shareManager;
  }
  
  public static Runnable create(ShareManager shareManager)
  {
    return new ShareManagerRunnable(shareManager);
  }
  
  public void run()
  {
    this.shareManager.dismiss();
  }
}
