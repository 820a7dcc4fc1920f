package common.utils.widget.shareWindow;

import android.graphics.Bitmap;

/**
 * Casts the argument to Bitmap, so any other type throws, and forwards it with the bound manager.
 */
final class ShareBitmapCallback implements d.c.c_2
{
  private final ShareManager shareManager;
  
  private ShareBitmapCallback(ShareManager paramShareManager)
  {
    this.shareManager = paramShareManager;
  }
  
  public static d.c.c_2 create(ShareManager paramShareManager)
  {
    return new ShareBitmapCallback(paramShareManager);
  }
  
  public void call(Object paramObject)
  {
    ShareManager.onShareBitmap(this.shareManager, (Bitmap)paramObject);
  }
}
