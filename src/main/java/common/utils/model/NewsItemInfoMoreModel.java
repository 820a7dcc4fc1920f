package common.utils.model;

/**
 * The "more" link of a news group: its name, colour, link and tab data.
 */
public class NewsItemInfoMoreModel {
    private String name;
    private String str_color;
    private String open_url;
    private Object tab;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStr_color() {
        return str_color;
    }

    public void setStr_color(String str_color) {
        this.str_color = str_color;
    }

    public String getOpen_url() {
        return open_url;
    }

    public void setOpen_url(String open_url) {
        this.open_url = open_url;
    }

    public Object getTab() {
        return tab;
    }

    public void setTab(Object tab) {
        this.tab = tab;
    }
}
