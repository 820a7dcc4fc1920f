package common.utils.model;

/**
 * A poster made by a web page: the image as Base64.
 */
public class PosterModel {
    private String image_url;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
