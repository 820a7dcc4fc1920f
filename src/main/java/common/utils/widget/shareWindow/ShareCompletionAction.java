package common.utils.widget.shareWindow;

/**
 * Stateless singleton. a() forwards to ShareManager.onShareCompletion with no arguments.
 */
final class ShareCompletionAction implements d.c.b_2
{
  private static final ShareCompletionAction instance = new ShareCompletionAction();
  
  private ShareCompletionAction()
  {
  }
  
  public static d.c.b_2 getInstance()
  {
    return instance;
  }
  
  public void a()
  {
    ShareManager.onShareCompletion();
  }
}
