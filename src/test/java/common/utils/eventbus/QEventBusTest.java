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
 * The app's bus: screens register before they have a handler (WeMediaContentFragment, ChannelGroupFragment ...);
 * ChannelDetailActivity registers with it and with EventBus.getDefault(), another bus.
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
    public void aSubscriberWithoutAHandlerRegistersAndTheDefaultBusIsAnother() {
        Silent silent = new Silent();
        QEventBus.getEventBus().register(silent);
        QEventBus.getEventBus().unregister(silent);

        Listener listener = new Listener();
        QEventBus.getEventBus().register(listener);
        EventBus.getDefault().register(listener);
        QEventBus.getEventBus().post("comment");
        EventBus.getDefault().unregister(listener);
        QEventBus.getEventBus().unregister(listener);
        assertEquals(1, listener.got.size());
    }
}
