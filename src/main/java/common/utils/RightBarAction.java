package common.utils;

/**
 * Deferred right-bar step. The text is fixed at creation, so each distinct text needs its own
 * instance.
 */
final class RightBarAction implements d.c.b_2 {
    private final CommonWebViewActivity activity;

    private final String text;

    private RightBarAction(final CommonWebViewActivity activity, final String text) {
        this.activity = activity;
        this.text = text;
    }

    public static d.c.b_2 create(final CommonWebViewActivity activity, final String text) {
        return new RightBarAction(activity, text);
    }

    @Override
    public void a() {
        CommonWebViewActivity._lambda$OnRightBar$4(this.activity, this.text);
    }
}
