/*
 * Declares feedback and report calls that each take a news ID, a type and a reason and emit a
 * boolean. getNewsAustere emits a string. Listeners receive a news ID and a flag string.
 */
package common.service_interface;

import com.bravero.annotation.RouterExport;

import rx.Observable;

@RouterExport
public interface INewsLikeService {
    Observable<Boolean> feedback(String newsId, String feedbackType, String reason);

    Observable<Boolean> report(String newsId, String reportType, String reason);

    Observable<String> getNewsAustere(String newsId);

    void registerNotify(NewsLikeListener channelCollectListener);

    void unregisterNotify(NewsLikeListener channelCollectListener);

    public interface NewsLikeListener {
        void onNewsLikeChanged(String newsId, String flag);
    }
}
