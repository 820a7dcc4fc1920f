/*
 * An RxJava action bound to one ShareManager at creation; each emitted item is cast to Bitmap and
 * handed, with that manager, to the static ShareManager.onShareBitmap.
 */
package common.utils.widget.shareWindow;

import android.graphics.Bitmap;

final class ShareBitmapCallback implements rx.functions.Action1
{
  private final ShareManager shareManager;
  
  private ShareBitmapCallback(ShareManager shareManager)
  {
    this.shareManager = shareManager;
  }
  
  public static rx.functions.Action1 create(ShareManager shareManager)
  {
    return new ShareBitmapCallback(shareManager);
  }
  
  public void call(Object bitmap)
  {
    ShareManager.onShareBitmap(this.shareManager, (Bitmap)bitmap);
  }
}
