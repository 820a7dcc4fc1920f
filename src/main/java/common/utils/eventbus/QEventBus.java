package common.utils.eventbus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The app's event bus: the one EventBus every screen registers with and posts to (its handlers are
 * the onEvent and onEventMainThread methods), and the buses kept under a name (one per screen
 * class, for what concerns that screen only). A subscriber without a handler may register (several
 * screens register before they handle anything) and receives nothing.
 */
public final class QEventBus {

    private QEventBus() {
    }

    private static final Map<String, EventBus> NAMED_BUSES = new HashMap<>();

    private static EventBus defaultBus;

    /** The default bus, the same as EventBus.getDefault() (some screens name it so). */
    public static synchronized EventBus getEventBus() {
        if (defaultBus == null) {
            defaultBus = installDefault();
        }
        return defaultBus;
    }

    /** The bus kept under the name (made on first use). */
    public static synchronized EventBus getEventBus(String name) {
        EventBus bus = NAMED_BUSES.get(name);
        if (bus == null) {
            bus = new Bus();
            NAMED_BUSES.put(name, bus);
        }
        return bus;
    }

    /** Makes EventBus.getDefault() this app's bus, unless a default bus was made already. */
    private static EventBus installDefault() {
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            synchronized (EventBus.class) {
                if (instance.get(null) == null) {
                    instance.set(null, new Bus());
                }
            }
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        return EventBus.getDefault();
    }

    /** EventBus that registers a subscriber only when it has a handler (a public onEvent* method of one argument). */
    private static final class Bus extends EventBus {
        @Override
        public void register(Object subscriber) {
            if (hasHandler(subscriber)) {
                super.register(subscriber);
            }
        }

        @Override
        public void register(Object subscriber, int priority) {
            if (hasHandler(subscriber)) {
                super.register(subscriber, priority);
            }
        }

        @Override
        public void registerSticky(Object subscriber) {
            if (hasHandler(subscriber)) {
                super.registerSticky(subscriber);
            }
        }

        @Override
        public void registerSticky(Object subscriber, int priority) {
            if (hasHandler(subscriber)) {
                super.registerSticky(subscriber, priority);
            }
        }

        private static boolean hasHandler(Object subscriber) {
            for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass()) {
                String name = type.getName();
                if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")) {
                    break;
                }
                for (Method method : type.getDeclaredMethods()) {
                    if (method.getName().startsWith("onEvent") && Modifier.isPublic(method.getModifiers())
                            && method.getParameterTypes().length == 1) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
