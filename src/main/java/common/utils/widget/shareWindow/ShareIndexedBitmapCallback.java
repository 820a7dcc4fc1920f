package common.utils.widget.shareWindow;

import android.graphics.Bitmap;

/**
 * The index is fixed at creation and passed back unchanged with the bitmap, so the receiver can
 * tell which request it answers.
 */
final class ShareIndexedBitmapCallback implements rx.functions.Action1
{
  private final ShareManager shareManager;
  private final int index;
  
  private ShareIndexedBitmapCallback(ShareManager paramShareManager, int paramInt)
  {
    this.shareManager = paramShareManager;
    this.index = paramInt;
  }
  
  public static rx.functions.Action1 create(ShareManager paramShareManager, int paramInt)
  {
    return new ShareIndexedBitmapCallback(paramShareManager, paramInt);
  }
  
  public void call(Object paramObject)
  {
    ShareManager.onIndexedShareBitmap(this.shareManager, this.index, (Bitmap)paramObject);
  }
}
