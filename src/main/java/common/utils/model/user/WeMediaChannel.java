package common.utils.model.user;

import com.bravero.account.user.Invite;
import common.utils.model.UserLevel;

/**
 * The signed-in user's media account ("时间号") as the mine tab shows it: profile, verification,
 * counters, level, sign-in and invite state.
 */
public class WeMediaChannel {
    private String id;
    private String c_id;
    private String name;
    private String nickname;
    private String summary;
    private String icon;
    private String mobile;
    private String open_url;
    private String auth_type;
    private String identify_status;
    private String fans;
    private String src;
    private String backimg;
    private int usable;
    private int follow;
    private boolean is_sub;
    private Auth auth;
    private Sign sign;
    private UserLevel level;
    private Invite invite;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOpen_url() {
        return open_url;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }

    public String getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(String auth_type) {
        this.auth_type = auth_type;
    }

    public String getIdentify_status() {
        return identify_status;
    }

    public void setIdentify_status(String identify_status) {
        this.identify_status = identify_status;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getBackimg() {
        return backimg;
    }

    public void setBackimg(String backimg) {
        this.backimg = backimg;
    }

    public int getUsable() {
        return usable;
    }

    public void setUsable(int usable) {
        this.usable = usable;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public boolean is_sub() {
        return is_sub;
    }

    public void setIs_sub(boolean is_sub) {
        this.is_sub = is_sub;
    }

    public Auth getAuth() {
        return auth;
    }

    public void setAuth(Auth auth) {
        this.auth = auth;
    }

    public Sign getSign() {
        return sign;
    }

    public void setSign(Sign sign) {
        this.sign = sign;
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

    public static class Auth {
        private String t_name;
        private String t_image;
        private String t_description;

        public String getT_name() {
            return t_name;
        }

        public String getT_image() {
            return t_image;
        }

        public String getT_description() {
            return t_description;
        }
    }

    public static class Sign {
        private int today_signed;

        public int getToday_signed() {
            return today_signed;
        }
    }
}
