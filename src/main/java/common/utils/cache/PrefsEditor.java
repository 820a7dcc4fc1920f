package common.utils.cache;

import android.content.Context;

/**
 * The one preference store behind AppConfigStore (module "app_config"); other classes reach it
 * through AppConfigStore.getStore() to keep their own keys there.
 */
public class PrefsEditor extends PreferenceCache {

    public PrefsEditor(Context context) {
        super(context, "app_config", 1);
    }
}
