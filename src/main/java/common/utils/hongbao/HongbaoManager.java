package common.utils.hongbao;

/**
 * The red-packet ("hongbao") gift entry of the mine tab: whether it is on and the page it opens.
 * A listener is told the current state when it is set. Nothing in the app's config turns the entry
 * on, so it reports off.
 */
public class HongbaoManager {
    private static final HongbaoManager INSTANCE = new HongbaoManager();

    /** Told whether the gift entry is on, and the URL it opens. */
    public interface Listener {
        void onStateChanged(boolean isOn, String url);
    }

    public static HongbaoManager getInstance() {
        return INSTANCE;
    }

    public void setListener(Listener listener) {
        if (listener != null) {
            listener.onStateChanged(false, null);
        }
    }
}
