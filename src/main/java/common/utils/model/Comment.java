package common.utils.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.bravero.account.user.Invite;
import com.bravero.info_stream_architecture.group.GroupKeyProvider;
import com.google.gson.Gson;
import java.util.List;

/**
 * One comment of a news item, with its replies in sub_comment. style and subcmtExpand are set by
 * the lists that show it, not sent by the server.
 */
public class Comment implements Parcelable, GroupKeyProvider {
    private String id;
    private String gid;
    private String pid;
    private String uid;
    private String page_id;
    private String message;
    private String likes;
    private int diggok;
    private String pdate;
    private String pdate_str;
    private String user_info;
    private String status;
    private String group_label;
    private String ext;
    private int sub_next;
    private int total;
    private int style;
    private int msgMaxLines;
    private int points;
    private boolean subcmtExpand;
    private List<Comment> sub_comment;
    private UserLevel level;
    private Invite invite;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPage_id() {
        return page_id;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public int getDiggok() {
        return diggok;
    }

    public void setDiggok(int diggok) {
        this.diggok = diggok;
    }

    public String getPdate() {
        return pdate;
    }

    public void setPdate(String pdate) {
        this.pdate = pdate;
    }

    public String getPdate_str() {
        return pdate_str;
    }

    public void setPdate_str(String pdate_str) {
        this.pdate_str = pdate_str;
    }

    public String getUser_info() {
        return user_info;
    }

    public void setUser_info(String user_info) {
        this.user_info = user_info;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGroup_label() {
        return group_label;
    }

    /** The comments of one group (its label, e.g. the hot or the newest ones) share the key; the group shows it as its title. */
    @Override
    public String generateKey() {
        return group_label;
    }

    public void setGroup_label(String group_label) {
        this.group_label = group_label;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public int getSub_next() {
        return sub_next;
    }

    public void setSub_next(int sub_next) {
        this.sub_next = sub_next;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getMsgMaxLines() {
        return msgMaxLines;
    }

    public void setMsgMaxLines(int msgMaxLines) {
        this.msgMaxLines = msgMaxLines;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public boolean isSubcmtExpand() {
        return subcmtExpand;
    }

    public void setSubcmtExpand(boolean subcmtExpand) {
        this.subcmtExpand = subcmtExpand;
    }

    public List<Comment> getSub_comment() {
        return sub_comment;
    }

    public void setSub_comment(List<Comment> sub_comment) {
        this.sub_comment = sub_comment;
    }

    public UserLevel getLevel() {
        return level;
    }

    public void setLevel(UserLevel level) {
        this.level = level;
    }

    public Invite getInvite() {
        return invite;
    }

    public void setInvite(Invite invite) {
        this.invite = invite;
    }

    /**
     * Passed between screens whole: parcelled as its JSON.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), Comment.class);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
