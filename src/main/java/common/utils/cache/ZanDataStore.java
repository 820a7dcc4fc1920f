/*
 * Stores a Boolean per string key in the zan_data preference module, through one lazily built
 * shared instance. Keys that were never saved read back as false.
 */
package common.utils.cache;

import com.bravero.base_utilities.ActivityStateBase;

public class ZanDataStore extends PreferenceCache{
    private static volatile ZanDataStore instance;
    public static ZanDataStore ensureTrayInitialized() {
        if (instance == null) {
            synchronized (ZanDataStore.class) {
                if (instance == null) {
                    instance = new ZanDataStore();
                }
            }
        }
        return instance;
    }
    private ZanDataStore() {
        super(ActivityStateBase.getContext(), "zan_data", 1);
    }
    public void saveZan(String key, Boolean zan){
        // Any exception from the write is printed and swallowed, so the caller is not told that
        // the save failed.
        try{
            putBoolean(key,zan);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public Boolean getZan(String key){
        return getBoolean(key,false);
    }

    public void removeZan(String key){
        removeString(key);
    }

}
