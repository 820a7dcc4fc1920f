package common.utils.model;

/**
 * A user's level (its name and class), and the promotion message shown when it rises.
 */
public class UserLevel {
    private String level;
    private String level_class;
    private int is_promote;
    private String promote_message;
    private String reward;
    private String open_url;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel_class() {
        return level_class;
    }

    public void setLevel_class(String level_class) {
        this.level_class = level_class;
    }

    public int getIs_promote() {
        return is_promote;
    }

    public void setIs_promote(int is_promote) {
        this.is_promote = is_promote;
    }

    public String getPromote_message() {
        return promote_message;
    }

    public void setPromote_message(String promote_message) {
        this.promote_message = promote_message;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getOpen_url() {
        return open_url;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }
}
