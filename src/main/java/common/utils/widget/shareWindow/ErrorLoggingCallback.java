/*
 * A stateless RxJava error action shared through one static instance; call casts its argument to
 * Throwable and prints that stack trace.
 */
package common.utils.widget.shareWindow;

final class ErrorLoggingCallback implements rx.functions.Action1
{
  private static final ErrorLoggingCallback instance = new ErrorLoggingCallback();
  
  private ErrorLoggingCallback()
  {
  }
  
  public static rx.functions.Action1 getInstance()
  {
    return instance;
  }
  
  public void call(Object throwable)
  {
    ((Throwable)throwable).printStackTrace();
  }
}
