package common.service_interface;

import com.bravero.annotation.RouterExport;

/**
 * Sets the cached collected state of a news item; the news cache state service is one.
 */
@RouterExport
public interface INewsCollectStateService {
    void changeCache(String channelID, int checked);
}
