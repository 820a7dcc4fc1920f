package common.utils.model.mymenu;

/**
 * One entry of the "mine" menu; divider is set by the client.
 */
public class MenuItem {
    private String type;
    private String title;
    private String subtitle;
    private String icon;
    private String open_url;
    private String log_key;
    private int red_dot;
    private boolean divider;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getOpen_url() {
        return open_url;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }

    public String getLog_key() {
        return log_key;
    }

    public void setLog_key(String log_key) {
        this.log_key = log_key;
    }

    public int getRed_dot() {
        return red_dot;
    }

    public void setRed_dot(int red_dot) {
        this.red_dot = red_dot;
    }

    public boolean isDivider() {
        return divider;
    }

    public void setDivider(boolean divider) {
        this.divider = divider;
    }
}
