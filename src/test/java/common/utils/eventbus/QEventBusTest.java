package common.utils.eventbus;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's bus: screens register before they have a handler (WeMediaContentFragment, ChannelGroupFragment ...),
 * and some post on EventBus.getDefault() to subscribers of QEventBus.getEventBus().
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QEventBusTest {
    /** A screen part that registers without handling anything. */
    public static class Silent {
    }

    public static class Listener {
        final List<String> got = new ArrayList<>();

        public void onEvent(String event) {
            got.add(event);
        }
    }

    @Test
    public void aSubscriberWithoutAHandlerRegistersAndTheDefaultBusIsTheAppsBus() {
        Silent silent = new Silent();
        QEventBus.getEventBus().register(silent);
        QEventBus.getEventBus().unregister(silent);

        Listener listener = new Listener();
        QEventBus.getEventBus().register(listener);
        EventBus.getDefault().post("comment");
        QEventBus.getEventBus().unregister(listener);
        assertEquals(1, listener.got.size());
    }
}
