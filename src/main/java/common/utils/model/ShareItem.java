package common.utils.model;

import android.view.View;

/**
 * One channel of the share sheet: its title, icon and click listener.
 */
public class ShareItem {
    private String title;
    private int image;
    private View.OnClickListener listener;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public ShareItem(String title, int image, View.OnClickListener listener) {
        this.title = title;
        this.image = image;
        this.listener = listener;
    }
}
