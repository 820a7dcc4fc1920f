package common.utils.eventbus.event.tab;

/** Posted each time a bottom tab of the main screen is selected. */
public class TabSwitchEvent {
}
