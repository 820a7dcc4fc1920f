package common.utils.hongbao;

import common.utils.location.ConfigManager;
import common.utils.model.news.Config;

/**
 * The gift (red packet) entry of the "mine" page: whether the app config turns it on (huodong open
 * and its personal entry open) and the page it opens.
 */
public class HongbaoManager {

    public interface Listener {
        void onChanged(boolean isOn, String url);
    }

    private static final HongbaoManager INSTANCE = new HongbaoManager();

    private HongbaoManager() {
    }

    public static HongbaoManager getInstance() {
        return INSTANCE;
    }

    /** Loads the app config and tells the listener whether the entry is on, and its URL. */
    public void setListener(Listener listener) {
        ConfigManager.getInstance().fetchConfig(config -> notifyListener(listener, config));
    }

    static void notifyListener(Listener listener, Config config) {
        Config.ActivitiesEntity huodong = config == null ? null : config.getHuodong();
        Config.ActivitiesEntity.Personal personal = huodong == null ? null : huodong.getPersonal();
        boolean isOn = personal != null && huodong.getOpen() == 1 && personal.getPer_open() == 1;
        listener.onChanged(isOn, personal == null ? null : personal.getPer_url());
    }
}
