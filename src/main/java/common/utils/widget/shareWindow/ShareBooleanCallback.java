/*
 * A stateless RxJava action kept as one shared instance; it casts each emitted item to Boolean and
 * passes it to the static ShareManager.onShareBoolean.
 */
package common.utils.widget.shareWindow;

final class ShareBooleanCallback implements rx.functions.Action1
{
  private static final ShareBooleanCallback instance = new ShareBooleanCallback();
  
  private ShareBooleanCallback()
  {
  }
  
  public static rx.functions.Action1 getInstance()
  {
    return instance;
  }
  
  public void call(Object reported)
  {
    ShareManager.onShareBoolean((Boolean)reported);
  }
}
