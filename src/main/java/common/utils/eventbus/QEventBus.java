package common.utils.eventbus;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The app's event bus: the one EventBus every screen registers with and posts to (its handlers are
 * the onEvent and onEventMainThread methods), and the buses kept under a name (one per screen
 * class, for what concerns that screen only).
 */
public final class QEventBus {

    private QEventBus() {
    }

    private static final Map<String, EventBus> NAMED_BUSES = new HashMap<>();

    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }

    /** The bus kept under the name (made on first use). */
    public static synchronized EventBus getEventBus(String name) {
        EventBus bus = NAMED_BUSES.get(name);
        if (bus == null) {
            bus = EventBus.builder().build();
            NAMED_BUSES.put(name, bus);
        }
        return bus;
    }
}
