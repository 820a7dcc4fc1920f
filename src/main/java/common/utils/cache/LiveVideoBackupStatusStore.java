/*
 * Keeps an int status per string key in its own preference module, my_live_video_backup_status at
 * version 1, through one shared instance that is created lazily. Keys that were never saved read
 * back as 288.
 */
package common.utils.cache;

import com.bravero.base_utilities.ActivityStateBase;

public class LiveVideoBackupStatusStore extends PreferenceCache{
    private static volatile LiveVideoBackupStatusStore instance;
    /**
     * Double-checked locking on the volatile field means only one instance is built, even when
     * several threads make the first call at the same time.
     */
    public static LiveVideoBackupStatusStore ensureTrayInitialized() {
        if (instance == null) {
            synchronized (LiveVideoBackupStatusStore.class) {
                if (instance == null) {
                    instance = new LiveVideoBackupStatusStore();
                }
            }
        }
        return instance;
    }
    private LiveVideoBackupStatusStore() {
        super(ActivityStateBase.getContext(), "my_live_video_backup_status", 1);
    }
    public void saveStatus(String key,int status){
        putInt(key,status);
    }
    public int getStatus(String key){
        return getInt(key, 288);
    }
}
