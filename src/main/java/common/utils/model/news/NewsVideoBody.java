package common.utils.model.news;

/**
 * The video a news page asks to play: its id and type.
 */
public class NewsVideoBody {
    private String id;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
