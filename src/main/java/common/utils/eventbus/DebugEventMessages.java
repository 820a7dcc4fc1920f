package common.utils.eventbus;

/** The debug status of the app (read sticky by the settings screen). */
public class DebugEventMessages {

    public static class DebugStatusEvent {
    }
}
