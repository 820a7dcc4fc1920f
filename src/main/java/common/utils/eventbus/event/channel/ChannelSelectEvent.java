package common.utils.eventbus.event.channel;

/** Posted when a channel is picked in the channel editor. */
public class ChannelSelectEvent {
}
