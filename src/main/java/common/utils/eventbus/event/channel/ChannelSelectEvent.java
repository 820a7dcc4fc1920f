package common.utils.eventbus.event.channel;

import common.utils.eventbus.ui.UiEventMessages;

/**
 * Posted when a channel is picked in the channel editor: a change of the channel list's state, which the home tab's
 * DismissEvent handler takes (it shows the channel at ChannelManager.currentIndex).
 */
public class ChannelSelectEvent extends UiEventMessages.DismissEvent {
}
