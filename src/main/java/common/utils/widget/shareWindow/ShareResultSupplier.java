package common.utils.widget.shareWindow;

/**
 * Defers ShareManager.loadShareResult until call() runs, then returns its value unchanged.
 */
final class ShareResultSupplier implements rx.functions.Func0
{
  private final ShareManager shareManager;
  
  private ShareResultSupplier(ShareManager paramShareManager)
  {
    this.shareManager = paramShareManager;
  }
  
  public static rx.functions.Func0 create(ShareManager paramShareManager)
  {
    return new ShareResultSupplier(paramShareManager);
  }
  
  public Object call()
  {
    return ShareManager.loadShareResult(this.shareManager);
  }
}
