package common.utils.eventbus;

import de.greenrobot.event.EventBus;

/**
 * The app's event bus: the one EventBus every screen registers with and posts to (its handlers are
 * the onEvent and onEventMainThread methods).
 */
public final class QEventBus {

    private QEventBus() {
    }

    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }
}
