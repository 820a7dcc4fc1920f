/*
 * An RxJava Func0 bound to one ShareManager; each call runs ShareManager.loadShareResult on that
 * manager and returns its value unchanged as an Object.
 */
package common.utils.widget.shareWindow;

final class ShareResultSupplier implements rx.functions.Func0
{
  private final ShareManager shareManager;
  
  private ShareResultSupplier(ShareManager shareManager)
  {
    this.shareManager = shareManager;
  }
  
  public static rx.functions.Func0 create(ShareManager shareManager)
  {
    return new ShareResultSupplier(shareManager);
  }
  
  public Object call()
  {
    return ShareManager.loadShareResult(this.shareManager);
  }
}
