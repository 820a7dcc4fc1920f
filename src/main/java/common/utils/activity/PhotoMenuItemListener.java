/*
 * Toolbar menu listener that passes each clicked item and the captured PhotoActivity to
 * PhotoActivity.onMenuItemClick. It returns that method's boolean, which tells the toolbar whether
 * the click was handled.
 */
package common.utils.activity;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

final class PhotoMenuItemListener implements Toolbar.OnMenuItemClickListener {
    private final PhotoActivity activity;

    private PhotoMenuItemListener(final PhotoActivity activity) {
        this.activity = activity;
    }

    public static Toolbar.OnMenuItemClickListener create(final PhotoActivity activity) {
        return new PhotoMenuItemListener(activity);
    }

    @Override
    public boolean onMenuItemClick(final MenuItem menuItem) {
        return PhotoActivity.onMenuItemClick(this.activity, menuItem);
    }
}
