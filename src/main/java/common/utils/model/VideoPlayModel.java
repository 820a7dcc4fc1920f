package common.utils.model;

/**
 * The video a channel header plays: id, type and cover image.
 */
public class VideoPlayModel {
    private String video_id;
    private String type_id;
    private String image;

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
