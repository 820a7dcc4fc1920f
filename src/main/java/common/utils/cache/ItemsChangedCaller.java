package common.utils.cache;

import rx.functions.Action2;
import net.grandcentrix.tray.core.OnTrayPreferenceChangeListener;
import net.grandcentrix.tray.core.TrayItem;

import java.util.Collection;

/**
 * Stateless, so one instance serves all calls. Targets must be OnTrayPreferenceChangeListener and
 * items a Collection of TrayItem, or the cast throws.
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
    ((OnTrayPreferenceChangeListener) target).onTrayPreferenceChanged((Collection<TrayItem>) items);
  }
}
