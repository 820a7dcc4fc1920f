package common.utils.model.news;

/**
 * The URL of an uploaded image.
 */
public class ImageURL {
    private String imgurl;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
