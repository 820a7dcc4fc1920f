/*
 * Records the last refresh time per list key in the saved_list_data preference module, through one
 * lazily built shared instance, and keeps separate times for plain loads and for load-more.
 */
package common.utils.cache;

import com.bravero.base_utilities.ActivityStateBase;

public class SavedListDataStore extends PreferenceCache {
    private static volatile SavedListDataStore instance;
    public static SavedListDataStore ensureTrayInitialized() {
        if (instance == null) {
            synchronized (SavedListDataStore.class) {
                if (instance == null) {
                    instance = new SavedListDataStore();
                }
            }
        }
        return instance;
    }
    private SavedListDataStore() {
        super(ActivityStateBase.getContext(), "saved_list_data", 1);
    }

    public void saveRefreshTime(String key, boolean isLoadMore, Long value) {
        // With key news, a load-more time is stored under refreshTime_newsloadMore and a plain
        // load under refreshTime_newsload. The getter builds the same names and reads 0 until each
        // one is set.
        putLong(isLoadMore? "refreshTime_" + key + "loadMore" : "refreshTime_" + key + "load", value);
    }
    public Long getRefreshTime(String key, boolean isLoadMore) {
        return getLong(isLoadMore? "refreshTime_" + key + "loadMore" : "refreshTime_" + key + "load", 0L);
    }
}
