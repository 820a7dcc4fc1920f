package common.utils.model;

/**
 * A server dialog: title, subtitle, image and its button.
 */
public class AlertInfo {
    private String title;
    private String subtitle;
    private String image;
    private Button button;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Button getButton() {
        return button;
    }

    public void setButton(Button button) {
        this.button = button;
    }

    public static class Button {
        private String tips;
        private String text;
        private String open_url;

        public String getTips() {
            return tips;
        }

        public String getText() {
            return text;
        }

        public String getOpen_url() {
            return open_url;
        }
    }
}
