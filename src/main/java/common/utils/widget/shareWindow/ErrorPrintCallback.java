/*
 * A single shared RxJava action for error paths: it treats each incoming object as a Throwable, so
 * any other type throws ClassCastException, and prints its stack trace.
 */
package common.utils.widget.shareWindow;

final class ErrorPrintCallback implements rx.functions.Action1
{
  private static final ErrorPrintCallback instance = new ErrorPrintCallback();
  
  private ErrorPrintCallback()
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
