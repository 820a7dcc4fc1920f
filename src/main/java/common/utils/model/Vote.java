/*
 * Holds four values with no logic: all_votes as a String, so any arithmetic needs parsing first;
 * an int reward that defaults to 0; and UserLevel and Invite objects that stay null until set.
 */
package common.utils.model;

import com.bravero.account.user.Invite;

public class Vote {

    /**
     * 所有票数
     */
    private String all_votes;
    /**
     * 本次投票获得的积分奖励
     */
    private int reward;
    //等级信息
    private UserLevel level;
    private Invite invite;

    public Invite getInvite() {
        return invite;
    }

    public void setInvite(Invite invite) {
        this.invite = invite;
    }

    public UserLevel getLevel() {
        return level;
    }

    public void setLevel(UserLevel level) {
        this.level = level;
    }

    public String getAll_votes() {
        return all_votes;
    }

    public void setAll_votes(String all_votes) {
        this.all_votes = all_votes;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

}
