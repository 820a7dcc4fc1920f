package common.utils.widget.shareWindow;

/**
 * Stateless singleton. Expects a Throwable and only prints its stack trace.
 */
final class ErrorPrintCallback implements d.c.c_2
{
  private static final ErrorPrintCallback instance = new ErrorPrintCallback();
  
  private ErrorPrintCallback()
  {
  }
  
  public static d.c.c_2 getInstance()
  {
    return instance;
  }
  
  public void call(Object paramObject)
  {
    ((Throwable)paramObject).printStackTrace();
  }
}
