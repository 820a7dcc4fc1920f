package common.utils.model;

import com.bravero.account.user.Invite;

/**
 * The answer to a like (punch): the new count and the invite task it may unlock.
 */
public class PunchModel {
    private String ding;
    private int points;
    private UserLevel level;
    private Invite invite;

    public String getDing() {
        return ding;
    }

    public void setDing(String ding) {
        this.ding = ding;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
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
}
