/*
 * An RxJava action that holds a ShareManager and an index given to create; each emitted item is
 * cast to Bitmap and forwarded, with both, to ShareManager.onIndexedShareBitmap.
 */
package common.utils.widget.shareWindow;

import android.graphics.Bitmap;

final class ShareIndexedBitmapCallback implements rx.functions.Action1
{
  private final ShareManager shareManager;
  /**
   * Fixed per instance, so callbacks created with different indexes stay apart.
   */
  private final int index;
  
  private ShareIndexedBitmapCallback(ShareManager shareManager, int index)
  {
    this.shareManager = shareManager;
    this.index = index;
  }
  
  public static rx.functions.Action1 create(ShareManager shareManager, int index)
  {
    return new ShareIndexedBitmapCallback(shareManager, index);
  }
  
  public void call(Object bitmap)
  {
    ShareManager.onIndexedShareBitmap(this.shareManager, this.index, (Bitmap)bitmap);
  }
}
