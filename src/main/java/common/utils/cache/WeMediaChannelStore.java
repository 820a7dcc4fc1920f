/*
 * Saves one WeMediaChannel as JSON under the wemedia_mine key of AppConfigStore's shared editor
 * and parses it back on read. Reads return null when nothing usable is stored.
 */
package common.utils.cache;

import android.text.TextUtils;

import common.utils.model.user.WeMediaChannel;
import common.utils.utils.JsonUtils;

public class WeMediaChannelStore {
    private static volatile WeMediaChannelStore instance;

    public static WeMediaChannelStore getInstance() {
        if (instance == null) {
            instance = new WeMediaChannelStore();
        }
        return instance;
    }

    public void saveWeMediaChannel(WeMediaChannel wemedia) {
        // Each save serializes the whole object again and replaces whatever JSON was stored under
        // wemedia_mine before.
        AppConfigStore.getStore().putString("wemedia_mine", JsonUtils.toJson(wemedia));
    }

    public WeMediaChannel getWeMediaChannel() {
        try {
            // An ItemNotFoundException thrown here is only logged, so callers get null, the same
            // as for an empty stored string.
            String wemediaJson = AppConfigStore.getStore().getStringOrThrow("wemedia_mine");
            if (!TextUtils.isEmpty(wemediaJson)) {
                // Parsing builds a new object from the stored text, so changes to the returned
                // channel are not kept until saveWeMediaChannel is called again.
                return JsonUtils.fromJson(wemediaJson, WeMediaChannel.class);
            }
        } catch (net.grandcentrix.tray.core.ItemNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
