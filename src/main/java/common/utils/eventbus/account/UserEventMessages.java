/*
 * Plain message types: each static nested class copies its constructor arguments into public
 * mutable fields, with no checks for null or range. Five of them have no fields (ClearEvent,
 * RefreshEvent, ResetEvent, DismissEvent and SyncEvent), so only their type carries meaning.
 */
package common.utils.eventbus.account;

import com.bravero.account.user.Invite;

public class UserEventMessages {

    public static class ClearEvent{
    }

    public static class RefreshEvent{
    }

    /**
     * The Invite reference is stored as given, so the receiver sees the same object the sender
     * holds.
     */
    public static class InviteEvent{
        public Invite invite;

        public InviteEvent(Invite invite){
            this.invite = invite;
        }
    }

    public static class ExpandEvent {
        public boolean expanded;
        public boolean animate;

        public ExpandEvent(boolean expanded, boolean animate) {
            this.expanded = expanded;
            this.animate = animate;
        }
    }

    public static class CountEvent {
        public int count;

        public CountEvent(int count) {
            this.count = count;
        }
    }

    /**
     * ProfileEvent passes its three strings through unchanged, and any of them may be null.
     */
    public static class ProfileEvent {
        public String reqpos;
        public String nickname;
        public String signature;

        public ProfileEvent(String reqpos, String nickname, String signature) {
            this.reqpos = reqpos;
            this.nickname = nickname;
            this.signature = signature;
        }
    }

    public static class ResetEvent {
    }

    public static class DismissEvent {
    }

    public static class SubscribeEvent {
        public String targetId;
        public boolean subscribed;

        public SubscribeEvent(String targetId, boolean subscribed) {
            this.targetId = targetId;
            this.subscribed = subscribed;
        }
    }

    public static class TypeEvent {
        public String eventType;

        public TypeEvent(String eventType) {
            this.eventType = eventType;
        }
    }

    public static class SyncEvent {
    }
}
