/*
 * A stateless RxJava action kept as one shared instance; each emitted item is cast to Result and
 * passed to the static ShareManager.onShareResult.
 */
package common.utils.widget.shareWindow;

import common.utils.model.news.Result;

final class ShareResultCallback implements rx.functions.Action1
{
  private static final ShareResultCallback instance = new ShareResultCallback();
  
  private ShareResultCallback()
  {
  }
  
  public static rx.functions.Action1 getInstance()
  {
    return instance;
  }
  
  public void call(Object result)
  {
    ShareManager.onShareResult((Result)result);
  }
}
