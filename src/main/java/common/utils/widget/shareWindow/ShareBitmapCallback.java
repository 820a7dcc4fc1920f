package common.utils.widget.shareWindow;

import android.graphics.Bitmap;

/**
 * Casts the argument to Bitmap, so any other type throws, and forwards it with the bound manager.
 */
final class ShareBitmapCallback implements rx.functions.Action1
{
  private final ShareManager shareManager;
  
  private ShareBitmapCallback(ShareManager paramShareManager)
  {
    this.shareManager = paramShareManager;
  }
  
  public static rx.functions.Action1 create(ShareManager paramShareManager)
  {
    return new ShareBitmapCallback(paramShareManager);
  }
  
  public void call(Object paramObject)
  {
    ShareManager.onShareBitmap(this.shareManager, (Bitmap)paramObject);
  }
}
