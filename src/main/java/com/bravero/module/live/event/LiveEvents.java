/*
 * Plain event payloads whose public fields are set in their constructors; EmptyEvent carries no
 * data.
 */
package com.bravero.module.live.event;

public class LiveEvents {

    public static class EmptyEvent {

    }

    public static class TopicEvent {

        public String id;
        public String topic;

        public TopicEvent(String id , String topic) {
            this.id = id;
            this.topic = topic;
        }
    }

    public static class FollowEvent {

        public boolean following;

        public FollowEvent(boolean isFollow) {
            this.following = isFollow;
        }

    }

    public static class ShownEvent {

        public boolean shown;

        public ShownEvent(boolean isShown) {
            this.shown = isShown;
        }
    }
}
