/*
 * Adds cache and follow-cache updates, keyed by channel ID with an int flag, to
 * INewsCollectStateService.
 */
package common.service_interface;

import com.bravero.annotation.RouterExport;

@RouterExport
public interface INewsCacheStateService extends INewsCollectStateService {
    void changeCache(String channelID, int checked);

    void changeFollowCache(String channelID, int checked);
}
