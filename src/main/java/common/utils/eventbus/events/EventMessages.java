package common.utils.eventbus.events;

/** Events of the "mine" page: the user's channel was updated, a message arrived, the user changed. */
public class EventMessages {

    public static class ChannelUpdateEvent {
    }

    public static class MessageArrivedEvent {
    }

    public static class UserChangedEvent {
    }
}
