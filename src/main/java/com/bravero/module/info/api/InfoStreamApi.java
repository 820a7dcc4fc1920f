/*
 * Declares the Retrofit endpoints behind the info stream: news and subject feeds, comments,
 * channel lists and likes, government affairs, coupons, red packets, sign-in and photo
 * recommendations. Each method returns an RxJava Observable that makes the HTTP call when
 * subscribed, and most wrap their payload in ModelBase. Query strings fixed in a path, such as
 * protocol=N, are sent together with the @Query arguments. @FormUrlEncoded methods send their
 * @Field arguments as a form body instead.
 */
package com.bravero.module.info.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.module.info.model.ChannelLikeStatus;
import com.bravero.module.info.model.ChannelList;
import com.bravero.module.info.model.ChannelModel;
import com.bravero.module.info.model.CommentData;
import com.bravero.module.info.model.DiscoverCategoryData;
import com.bravero.module.info.model.DiscoverData;
import com.bravero.module.info.model.DiscoverRecommendData;
import com.bravero.module.info.model.FavouriteListResult;
import com.bravero.module.info.model.GovChannelListResult;
import com.bravero.module.info.model.GovServiceData;
import com.bravero.module.info.model.MatrixResult;
import com.bravero.module.info.model.NewsDetail;
import com.bravero.module.info.model.RecommendPhotosResult;
import com.bravero.module.info.model.RedpacketResultModel;
import com.bravero.module.info.model.SignDateModel;
import com.bravero.module.info.model.SignPointsModel;
import com.bravero.module.info.model.Zan;

import common.utils.model.Comment;
import common.utils.model.ModelBase;
import com.bravero.module.info.model.ExchangeCouponModel;
import common.utils.model.RefactorNewsItemModel;
import common.utils.model.SpecialNewsItemModel;
import common.utils.model.VideoPlayModel;
import common.utils.model.news.Result;
import common.utils.model.news.ResultCmt;

import rx.Observable;

import java.util.List;

public interface InfoStreamApi {
    /**
     * Paged by refresh_total alone, and the int is sent as its decimal text: an argument of 3 goes
     * out as refresh_total=3 next to the fixed protocol=2.
     */
    @GET("/news/btimeSubject?protocol=2")
    Observable<ModelBase<InfoStreamDataList<RefactorNewsItemModel>>> getBtimeSubjectNews(@Query("refresh_total") int refresh_total);

    @GET("/api/communityList")
    Observable<ModelBase<InfoStreamDataList<RefactorNewsItemModel>>> getCommunityNews(@Query("refresh_total") int refresh_total, @Query("cid") String cid);

    /**
     * All four values go in the query string; Retrofit leaves out a parameter whose String
     * argument is null, while the int refreshTotal is always sent.
     */
    @GET("/news/subjectNewsList")
    Observable<ModelBase<InfoStreamDataList<RefactorNewsItemModel>>> getSubjectNews(
            @Query("cid") String cid,
            @Query("channelType") String channelType,
            @Query("is_paging") String isPaging,
            @Query("refresh_total") int refreshTotal
    );

    /**
     * The offset parameter carries whatever the caller passes as page_key, unchanged; no page
     * number is computed here.
     */
    @GET("/Affairs/newsList?protocol=1")
    Observable<ModelBase<InfoStreamDataList<RefactorNewsItemModel>>> getGovernNews(
            @Query("govern_id") String governId,
            @Query("offset") String page_key
    );

    /**
     * Unlike most feeds here, protocol is an argument rather than fixed in the path, so the caller
     * picks the version; refresh_total is passed as a String.
     */
    @GET("/affairsv4/governmentList")
    Observable<ModelBase<InfoStreamDataList<RefactorNewsItemModel>>> getGovernmentNews(
            @Query("cid") String cid,
            @Query("area_uid") String areaUid,
            @Query("refresh_type") String refreshType,
            @Query("refresh_total") String refreshTotal,
            @Query("parent_id") String parentId,
            @Query("protocol")String protocol
    );

    /**
     * The widest feed request: category (cid, cname), paging (is_paging, offset, last), refresh
     * counters and citycode all go in the query string beside the fixed protocol=3.
     */
    @GET("/news/list?protocol=3")
    Observable<ModelBase<InfoStreamDataList<RefactorNewsItemModel>>> getNewsList(
            @Query("cid") String cid,
            @Query("cname") String cname,
            @Query("is_paging") String si,
            @Query("offset") String page_key,
            @Query("refresh_type") String refresh_type,
            @Query("refresh_count") String refresh_count,
            @Query("citycode") String citycode,
            @Query("last") String last,
            @Query("refresh_total") String refresh_total,
            @Query("channelType") String channelType, @Query("channelType") String newRule
    );

    /**
     * need_encry is a boolean, so it is sent as the text true or false; the same holds for the red
     * packet, sign and invite calls below.
     */
    @GET("/Coupon/exchange")
    Observable<ModelBase<ExchangeCouponModel>> exchangeCoupon(@Query("sid") String sid, @Query("c_id") String couponId, @Query("ccl_id") String cclId, @Query("need_encry") boolean encry);

    @GET("/Redpacket/receive")
    Observable<ModelBase<RedpacketResultModel>> receiveRedpacket(@Query("sid") String sid, @Query("need_encry") boolean encry);

    /**
     * amount is passed as text, not a number, and the payload inside ModelBase is a plain String.
     */
    @GET("/Redpacket/withdrawal")
    Observable<ModelBase<String>> withdrawRedpacket(@Query("amount") String amount, @Query("sid") String sid, @Query("need_encry") boolean encry);

    @GET("/sign/index")
    Observable<ModelBase<SignDateModel>> getSignDates(@Query("formid") String formid, @Query("need_encry") boolean encry);

    /**
     * Takes no arguments, and the history comes back as a SignPointsModel rather than the
     * SignDateModel of getSignDates.
     */
    @GET("/sign/history")
    Observable<ModelBase<SignPointsModel>> getSignHistory();

    /**
     * Declared with raw ModelBase, so callers get the status wrapper but no typed data.
     */
    @GET("/invite/log")
    Observable<ModelBase> logInvite(@Query("invite_code") String invite_code, @Query("need_encry") boolean need_encry);

    /**
     * Sends the message text, utoken and user ids in the query string of /comment/post; the reply
     * comes in a ResultCmt, not a ModelBase.
     */
    @GET("/comment/post?protocol=2")
    Observable<ResultCmt<Comment>> getCommentList(@Query("page_key") String page_key, @Query("url") String url, @Query("message") String message, @Query("utoken") String utoken,
                                                      @Query("uid") String uid, @Query("pid") String pid, @Query("original_uid") String original_uid);

    /**
     * Posted as a form body. CommentDataSource calls this with gid as page_key, num 10 and a
     * joined cookie string, and it moves to the next page through start_date for top-level
     * comments or start_id for replies.
     */
    @FormUrlEncoded
    @POST("/api/commentList?protocol=1")
    Observable<ModelBase<CommentData>> getCommentPage(@Field("page_key") String page_key, @Field("url") String url, @Field("start_date") String date,
                                                          @Field("num") int num, @Field("cookie") String cookie, @Field("pid") String pid, @Field("start_id") String start_id);

    /**
     * Likes one comment, picked by comment_id within the page named by page_key and url; only the
     * status wrapper is typed.
     */
    @GET("/api/commentLike?protocol=1")
    Observable<ModelBase> likeComment(@Query("page_key") String page_key, @Query("url") String url, @Query("comment_id") String comment_id,
                                          @Query("uid") String uid, @Query("original_uid") String original_uid);

    /**
     * Sends last, offset and is_paging together with the area and refresh values; all are Strings
     * passed through unchanged.
     */
    @GET("/affairsv4/affairs")
    Observable<ModelBase<InfoStreamDataList<RefactorNewsItemModel>>> getAffairs(
            @Query("cid") String cid,
            @Query("area_uid") String areaUid,
            @Query("refresh_type") String refreshType,
            @Query("last") String last,
            @Query("refresh_total") String refreshTotal,
            @Query("is_paging") String isPaging, @Query("offset") String offset
    );

    /**
     * A form post of a title, content and image value for one area_uid; the raw Result type leaves
     * its payload untyped.
     */
    @FormUrlEncoded
    @POST("/affairs/politics")
    Observable<Result> postPolitics(@Field("area_uid") String areaUid, @Field("content") String content, @Field("title") String title, @Field("img") String img);

    /**
     * count is a String here, sent as given next to the fixed protocol=1.
     */
    @GET("/photo/recommend?protocol=1")
    Observable<ModelBase<RecommendPhotosResult>> getRecommendPhotos(
            @Query("news_id") String newsId,
            @Query("channel_parents") String channelParents,
            @Query("count") String count
    );

    @GET("/coupon/receive")
    Observable<ModelBase<RedpacketResultModel>> receiveCoupon(@Query("sid") String sid, @Query("batch_no") String batchNo, @Query("coupon_ids") String couponIds, @Query("need_encry") boolean encry);

    @GET("/channel/interest?protocol=1")
    Observable<ModelBase<List<ChannelModel>>> getInterestChannels();

    /**
     * getChannels and getNewsChannels request the same path and protocol and return the same
     * ChannelList type.
     */
    @GET("/channel/getChannel?protocol=4")
    Observable<ModelBase<ChannelList>> getChannels();

    /**
     * The home tab's channels: the liked ones in order, the others, and the tab list.
     */
    @GET("/channel/getChannel?protocol=4")
    Observable<ModelBase<ChannelList>> getNewsChannels();

    @GET("/channel/liveInfo")
    Observable<ModelBase<VideoPlayModel>> getLiveInfo(@Query("cid") String cid);

    @GET("/channel/discovery?protocol=1")
    Observable<ModelBase<DiscoverData>> getDiscovery();

    @GET("/channel/exploration?protocol=1")
    Observable<ModelBase<List<DiscoverRecommendData>>> getExploration(@Query("cid") String cid);

    @GET("/special/columnNews?protocol=1")
    Observable<ModelBase<SpecialNewsItemModel>> getSpecialColumnNews(
            @Query("column_id") String columnId,
            @Query("page") String page,
            @Query("count") String count
    );

    /**
     * page is an int while lastId is text; both go in the query string for the category chosen by
     * cid.
     */
    @GET("/channel/categoryChannel?protocol=1")
    Observable<ModelBase<DiscoverCategoryData>> getCategoryChannels(
            @Query("cid") String cid,
            @Query("lastid") String lastId,
            @Query("page") int page
    );

    /**
     * Same endpoint as getBestChannel below, which drops the leading slash and expects a single
     * ChannelModel instead of a list.
     */
    @GET("/channel/best?protocol=3")
    Observable<ModelBase<List<ChannelModel>>> getBestChannels(@Query("cid") String cid);

    /**
     * This path and the next two have no leading slash, so Retrofit resolves them against the base
     * URL's path; the slashed paths start from the host root.
     */
    @GET("channel/likeList?protocol=2")
    Observable<ModelBase<FavouriteListResult>> getLikedChannels();

    @GET("channel/best?protocol=3")
    Observable<ModelBase<ChannelModel>> getBestChannel(@Query("cid") String cid);

    @GET("channel/local?protocol=2")
    Observable<ModelBase<List<ChannelModel>>> getCityChannels();

    /**
     * Same request as reportChannelAction; this variant reads the response as a list of
     * ChannelModel, the other only as a status wrapper.
     */
    @GET("/channel/like?protocol=3")
    Observable<ModelBase<List<ChannelModel>>> likeChannel(@Query("act") String action, @Query("cid") String cid);

    /**
     * Reports a change of the home channels: "like" or "dislike" with one cid, "update" with the
     * liked cids in order, comma-separated.
     */
    @GET("/channel/like?protocol=3")
    Observable<ModelBase> reportChannelAction(@Query("act") String action, @Query("cid") String cid);

    @GET("/btv/relevant")
    Observable<ModelBase<InfoStreamDataList<RefactorNewsItemModel>>> getRelevantNews(@Query("gid") String gid);

    /**
     * getBtvNav and getAllChannels make the same request and return the same type.
     */
    @GET("/btv/nav")
    Observable<ModelBase<List<ChannelModel>>> getBtvNav(@Query("nav") String nav);

    /**
     * The BTV channels of one nav; an empty nav lists them all, "全部" first.
     */
    @GET("/btv/nav")
    Observable<ModelBase<List<ChannelModel>>> getAllChannels(@Query("nav") String nav);

    @GET("/affairs/serviceList?protocol=1")
    Observable<ModelBase<List<GovServiceData>>> getServiceList(@Query("govern_id") String govern_id);

    @GET("/affairs/matrixList?protocol=1")
    Observable<ModelBase<List<MatrixResult>>> getMatrix(@Query("govern_id") String govern_id);

    @POST
    Observable<Result<NewsDetail>> getNewsDetailByUrl(@Url String url);

    @GET("/api/getCommunityChannelList?protocol=2")
    Observable<ModelBase<List<ChannelModel>>> getCommunityChannels();

    @GET("/special/detail?protocol=4")
    Observable<ModelBase<SpecialNewsItemModel>> getSpecialDetail(@Query("gid") String gid);

    @GET("/support/getpunch?protocol=1")
    Observable<ModelBase<Zan>> getPunch(@Query("key") String key);

    /**
     * Sends the news id, title and url as query parameters; only the status wrapper is typed.
     */
    @GET("/news/report")
    Observable<ModelBase> reportNews(@Query("nid") String nid, @Query("title") String title, @Query("url") String url);

    /**
     * gids is a single String parameter, and the response data is untyped.
     */
    @GET("/api/getNewsAustere?protocol=1")
    Observable<ModelBase> getNewsAustere(@Query("gids")String gids);

    @GET("/channel/likeStatus?protocol=1")
    Observable<ModelBase<ChannelLikeStatus>> getLikeStatus(@Query("cid")String cid);

    @GET("/affairsv4/getChannelList")
    Observable<ModelBase<GovChannelListResult>> getGovChannelList();
}
