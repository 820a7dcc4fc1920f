/*
 * Holds one image_url string, read and written through accessors named getImgurl and setImgurl
 * rather than after the field.
 */
package common.utils.model.news;

public class UploadImageResultInfo {
    private String image_url;
    public UploadImageResultInfo(){}
    public String getImgurl() {
        return image_url;
    }
    public void setImgurl(String imgurl) {
        this.image_url = imgurl;
    }
}
