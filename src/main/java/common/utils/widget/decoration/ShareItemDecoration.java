package common.utils.widget.decoration;

/**
 * Spacing of the share panel's rows of channels: none, each item already takes a fifth of the
 * screen's width.
 */
public class ShareItemDecoration extends SpacingItemDecoration {

    public ShareItemDecoration() {
        super(0, 0);
    }
}
