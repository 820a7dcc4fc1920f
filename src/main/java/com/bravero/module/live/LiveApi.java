/*
 * Declares the live module's HTTP calls for Retrofit, each returning an RxJava Observable of the
 * server's ModelBase wrapper, and no request is sent until the Observable is subscribed. Every
 * path starts with '/', so Retrofit resolves it against the host root of its base URL. The fixed
 * protocol=1 stays in the query, with the @Query values appended after it. getCaption is the only
 * path without protocol=1.
 */
package com.bravero.module.live;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.bravero.common.imsdk.model.SubtitleItem;
import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.module.live.model.ChannelAll;
import com.bravero.module.live.model.LiveDevice;
import com.bravero.module.live.model.LiveInfoNew;
import com.bravero.module.live.model.TopicInfo;

import common.utils.model.LiveInfo;
import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;

import rx.Observable;

import java.util.List;

/**
 * 直播接口
 */
public interface LiveApi {
    /**
     * 已绑定的设备
     */
    @GET("/living/getLiveDevice?protocol=1")
    Observable<ModelBase<List<LiveDevice>>> getLiveDevices();

    /**
     * 直播间banner
     */
    @GET("/liveBanner/getInfo?protocol=1")
    Observable<ModelBase<List<RefactorNewsItemModel>>> getLiveBanners(@Query("channel_id") String channelId);

    /**
     * Sends the liveId argument as the mid parameter, and the response's ModelBase is left without
     * a type argument.
     */
    @GET("/camera/unbind?protocol=1")
    Observable<ModelBase> unbindCamera(@Query("mid") String liveId, @Query("sid") String sid);

    /**
     * Returns a bare list of RefactorNewsItemModel, the item type Initializer routes through its
     * keyed creators.
     */
    @GET("/news/related?protocol=1")
    Observable<ModelBase<List<RefactorNewsItemModel>>> getRelatedNews(@Query("type") String type, @Query("gid") String gid, @Query("page") int page);

    /**
     * Unlike the other list calls, the result is wrapped in InfoStreamDataList rather than a bare
     * List, and the caller supplies both page and limit.
     */
    @GET("/livetopic/list?protocol=1")
    Observable<ModelBase<InfoStreamDataList<RefactorNewsItemModel>>> getTopicLiveList(@Query("tid") String tid, @Query("type") String type, @Query("page") int page, @Query("limit") int limit);

    /**
     * 直播预约
     */
    @POST("/live/liveReserve?protocol=1")
    Observable<ModelBase> reserveLive(@Query("roomId") String roomId, @Query("menuId")String menuId, @Query("status") String status);

    /**
     * 直播主播列表
     */
    @GET("/live/hostRank?protocol=1")
    Observable<ModelBase<List<RefactorNewsItemModel>>> getHostRank();

    /**
     * 话题信息
     */
    @GET("/livechannel/gettopicinfo?protocol=1")
    Observable<ModelBase<TopicInfo>> getTopicInfo(@Query("tid") String tid);

    /**
     * 直播信息
     */
    @GET("/newsroom/getinfo?protocol=1")
    Observable<ModelBase<LiveInfo>> getLiveInfo(@Query("gid") String gid);

    /**
     * 直播字幕
     */
    @GET("/living/getcatption")
    Observable<ModelBase<List<SubtitleItem>>> getCaption(@Query("gid") String gid);

    /**
     * 直播信息
     */
    @GET("/living/getinfonew?protocol=1")
    Observable<ModelBase<LiveInfoNew>> getLiveInfoNew(@Query("gid") String gid);

    /**
     * 频道接口
     */
    @GET("/live/getChannel?protocol=1")
    Observable<ModelBase<ChannelAll>> getChannel(@Query("key") String key);

}
