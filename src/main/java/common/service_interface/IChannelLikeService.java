/*
 * Declares like, unlike, dislike and undislike calls keyed by article or news ID. Each call
 * returns an Observable of a boolean result. A separate query returns the like status as an
 * Integer. Registered ChannelLikeListener callbacks receive status changes as an article ID and a
 * status string.
 */
package common.service_interface;

import com.bravero.annotation.RouterExport;

import rx.Observable;

@RouterExport
public interface IChannelLikeService {

    Observable<Integer> getChannelLikeStatus(String newsId);//获取分类点赞的状态

    Observable<Boolean> like(String articleId); //用户赞时间轴
    Observable<Boolean> unlike(String articleId); //用户取消对时间轴的赞

    Observable<Boolean> likeNew(String newsId); // 用户对新闻文章新版本赞
    Observable<Boolean> unlikeNew(String newsId); // 用户取消对新闻文章新版本的赞

    Observable<Boolean> dislike(String articleId); // 用户反对时间轴
    Observable<Boolean> undislike(String articleId); // 用户取消反对时间轴

    void registerNotify(ChannelLikeListener channelLikeListener);//监听点赞回调
    void unregisterNotify(ChannelLikeListener channelLikeListener);//取消监听点赞回调

    public interface ChannelLikeListener {
        /**
         * The status arrives here as a String, while getChannelLikeStatus reports it as an
         * Integer.
         */
        void onChannelLikeStatueChanged(String articleID, String status);//状态变化

    }
}
