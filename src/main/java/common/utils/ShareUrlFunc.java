package common.utils;

/**
 * Passes the incoming value to the activity's doShare step. The input must be a String, or the
 * cast throws.
 */
final class ShareUrlFunc implements d.c.o {
    private final CommonWebViewActivity activity;

    private ShareUrlFunc(final CommonWebViewActivity activity) {
        this.activity = activity;
    }

    public static d.c.o create(final CommonWebViewActivity activity) {
        return new ShareUrlFunc(activity);
    }

    @Override
    public Object call(final Object o) {
        return CommonWebViewActivity._lambda$doShare$11(this.activity, (String)o);
    }
}
