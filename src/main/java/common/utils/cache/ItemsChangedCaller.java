package common.utils.cache;

import rx.functions.Action2;
import net.grandcentrix.tray.a.c_2;
import net.grandcentrix.tray.a.g;

import java.util.Collection;

/**
 * Stateless, so one instance serves all calls. Targets must be c_2 and items a Collection of g, or
 * the cast throws.
 */
final class ItemsChangedCaller implements Action2
{
  private static final ItemsChangedCaller INSTANCE = new ItemsChangedCaller();

  private ItemsChangedCaller()
  {

  }

  public static Action2 getInstance()
  {
    return INSTANCE;
  }

  @Override
  public void call(Object target, Object items)
  {
    ((c_2) target).a((Collection<g>) items);
  }
}
