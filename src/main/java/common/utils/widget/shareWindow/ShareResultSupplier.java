package common.utils.widget.shareWindow;

/**
 * Defers ShareManager.loadShareResult until call() runs, then returns its value unchanged.
 */
final class ShareResultSupplier implements d.c.n
{
  private final ShareManager shareManager;
  
  private ShareResultSupplier(ShareManager paramShareManager)
  {
    this.shareManager = paramShareManager;
  }
  
  public static d.c.n create(ShareManager paramShareManager)
  {
    return new ShareResultSupplier(paramShareManager);
  }
  
  public Object call()
  {
    return ShareManager.loadShareResult(this.shareManager);
  }
}
