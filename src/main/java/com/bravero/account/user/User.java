package com.bravero.account.user;

/**
 * The signed-in user as the account server sends it (and as the session keeps it as JSON).
 */
public class User {
    private String sid;
    private String uid;
    private String real_uid;
    private String uname;
    private String nickname;
    private String userpic;
    private String mobile;
    private String token;
    private Invite invite;
    private String new_user;
    private String identify_status;
    private String auth_type;

    public String getSid() {
        return sid;
    }

    public String getUid() {
        return uid;
    }

    public String getReal_uid() {
        return real_uid;
    }

    public String getUname() {
        return uname;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserpic() {
        return userpic;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public Invite getInvite() {
        return invite;
    }

    public void setInvite(Invite invite) {
        this.invite = invite;
    }

    public String getNew_user() {
        return new_user;
    }

    public String getIdentify_status() {
        return identify_status;
    }

    public String getAuth_type() {
        return auth_type;
    }
}
