/*
 * Message types for list and screen state, built the same way as the account messages: each static
 * nested class copies its constructor arguments into public mutable fields. RefreshEvent,
 * DismissEvent and ResetEvent carry no data. Those three share simple names with nested classes in
 * UserEventMessages but are distinct types, so code that imports both must qualify them by their
 * outer class.
 */
package common.utils.eventbus.ui;

import common.utils.model.Comment;

public class UiEventMessages {

    public static class ListIndexEvent {
        public int index;

        public ListIndexEvent(int index){
            this.index = index;
        }
    }

    public static class TabChangedEvent {
        public int tabIndex;
        public String cname;

        public TabChangedEvent(int tabIndex, String cname) {
            this.tabIndex = tabIndex;
            this.cname = cname;
        }
    }

    /**
     * isCollect is an int rather than a boolean, which matches the int isCollect field on
     * NewsViewObjectBase; this class enforces no set of allowed values.
     */
    public static class CollectChangedEvent {
        public int isCollect;

        public CollectChangedEvent(int isCollect) {
            this.isCollect = isCollect;
        }
    }

    public static class ShareInfoEvent {
        public String shareFormid;
        public String gid;
        public String title;
        /**
         * The constructor parameter share_formid is stored in the field shareFormid; the other two
         * keep their names.
         */
        public ShareInfoEvent(String share_formid, String gid, String title) {
            shareFormid = share_formid;
            this.gid = gid;
            this.title = title;
        }
    }

    public static class VisibilityEvent {
        public boolean isShow;

        public VisibilityEvent(boolean isShow) {
            this.isShow = isShow;
        }
    }

    public static class ScrollDistanceEvent {
        public int distance;
        public ScrollDistanceEvent(int distance) {
            this.distance = distance;
        }
    }

    public static class PageChangedEvent {
        public String page;
        public PageChangedEvent(String page) {
            this.page = page;
        }
    }

    /**
     * resultType is stored without validation next to the Comment it describes; this class does
     * not define its codes.
     */
    public static class CommentResultEvent {
        public Comment comment;
        public int resultType;

        public CommentResultEvent(Comment comment, int resultType) {
            this.comment = comment;
            this.resultType = resultType;
        }
    }

    public static class RefreshEvent {
    }

    /**
     * The constants are candidate values for type, but nothing ties them together: the constructor
     * accepts any string, and data is a free-form string whose format depends on the type.
     */
    public static class TypedEvent {
        public static String TYPE_STATE = "type_state";
        public static String TYPE_SIGN = "type_sign";
        public static String TYPE_PUSH = "type_push";
        public static String TYPE_MAKE_POSTER = "type_make_poster";
        public static String TYPE_PHONE_VERIFICATION = "type_phone_verification";

        public String type;
        public String data;

        public TypedEvent(String type, String data) {
            this.type = type;
            this.data = data;
        }
    }


    public static class NewsSelectedEvent {
        public String nid;

        public NewsSelectedEvent(String nid) {
            this.nid = nid;
        }
    }

    public static class GroupSelectedEvent {
        public String gid;

        public GroupSelectedEvent(String gid) {
            this.gid = gid;
        }
    }

    /**
     * tabName identifies a tab by its name, whereas TabChangedEvent identifies one by tabIndex
     * plus cname.
     */
    public static class TabSwitchEvent {
        public String tabName;

        public TabSwitchEvent(String tab_name) {
            this.tabName = tab_name;
        }
    }

    public static class DismissEvent {
    }

    public static class GroupRemovedEvent {
        public String gid;

        public GroupRemovedEvent(String gid) {
            this.gid = gid;
        }
    }

    public static class ShareCardEvent {
        public String gid;
        public String title;
        public String imageUrl;
        public String cid;

        public ShareCardEvent(String gid, String title, String imageUrl, String cid) {
            this.gid = gid;
            this.title = title;
            this.imageUrl = imageUrl;
            this.cid = cid;
        }
    }

    public static class ResetEvent {
    }
}
