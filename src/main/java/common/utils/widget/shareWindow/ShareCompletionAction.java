/*
 * A stateless RxJava completion action held as one shared instance; each call invokes the static
 * ShareManager.onShareCompletion with no arguments.
 */
package common.utils.widget.shareWindow;

final class ShareCompletionAction implements rx.functions.Action0
{
  private static final ShareCompletionAction instance = new ShareCompletionAction();
  
  private ShareCompletionAction()
  {
  }
  
  public static rx.functions.Action0 getInstance()
  {
    return instance;
  }
  
  public void call()
  {
    ShareManager.onShareCompletion();
  }
}
