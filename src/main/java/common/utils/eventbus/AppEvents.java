package common.utils.eventbus;

/**
 * App-wide events: the debug mode turned on (posted sticky), and the switch to another server
 * (read sticky).
 */
public class AppEvents {

    public static class DebugModeEvent {
    }

    public static class ServerSwitchEvent {
    }
}
