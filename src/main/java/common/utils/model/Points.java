/*
 * Groups two int point counts with a UserLevel and an Invite object, and has no logic of its own.
 * The ints start at 0 and the objects at null until set. Nothing here keeps usable at or below
 * points, so any pair is accepted.
 */
package common.utils.model;

import com.bravero.account.user.Invite;

public class Points {

    /**
     * 该用户的总积分
     */
    private int points;
    /**
     * 该用户的可用积分
     */
    private int usable;
    //等级等信息
    private UserLevel level;
    //邀请任务
    private Invite invite;

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getUsable() {
        return usable;
    }

    public void setUsable(int usable) {
        this.usable = usable;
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
