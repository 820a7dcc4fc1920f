package common.utils.net;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;

import common.utils.model.ModelBase;
import common.utils.model.Points;
import common.utils.model.PunchModel;
import common.utils.model.RefactorNewsItemModel;
import common.utils.model.LiveInfo;
import common.utils.model.LocationInfo;
import common.utils.model.mymenu.MyMenu;
import common.utils.model.news.Config;
import common.utils.model.news.ImageURL;
import common.utils.model.news.Result;
import common.utils.model.user.WeMediaChannel;
import common.utils.update.UpdateInfo;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The app's shared calls, built by ApiClientFactory for the endpoint type the caller picks
 * (getDefaultApi is type 1; most callers use type 7, the QR code login type 10).
 */
public interface ApiService {

    @GET("/api/config")
    Observable<ModelBase<Config>> getConfig();

    @GET("/api/update")
    Observable<ModelBase<UpdateInfo>> getUpdateInfo();

    @FormUrlEncoded
    @POST("/api/stats")
    Observable<ModelBase> uploadStats(@Field("stats") String stats);

    @GET("/api/share")
    Observable<Result> reportShare(@Query("url") String url, @Query("nid") String nid, @Query("type") String type);

    @GET("/news/feedback")
    Observable<ModelBase> feedback(@Query("action") String action, @Query("url") String url, @Query("gid") String gid,
                                   @Query("reason") String reason);

    @GET("/collect/incr")
    Observable<ModelBase> incrementCollect(@Query("gid") String gid);

    @GET("/collect/decr")
    Observable<ModelBase> decrementCollect(@Query("gid") String gid);

    @GET("/collect/add")
    Observable<ModelBase> collect(@Query("gid") String gid);

    @GET("/collect/cancel")
    Observable<ModelBase> cancelCollect(@Query("gid") String gid);

    @GET("/support/thumbup")
    Observable<ModelBase<PunchModel>> thumbUp(@Query("gid") String gid);

    @GET("/support/getpunch")
    Observable<ModelBase<PunchModel>> getPunch(@Query("gid") String gid);

    @GET("/comment/delete")
    Observable<ModelBase> deleteComment(@Query("type") String type, @Query("id") String id, @Query("gid") String gid);

    @FormUrlEncoded
    @POST("/api/location")
    Observable<ModelBase<LocationInfo>> reportLocation(@Field("location") String location);

    @GET("/api/getMenu")
    Observable<ModelBase<MyMenu>> getMenu(@Query("md5_check") String md5Check);

    @GET("/points/get")
    Observable<ModelBase<Points>> getPoints(@Query("form_action") String formAction, @Query("formid") String formid,
                                            @Query("gid") String gid, @Query("title") String title,
                                            @Query("need_encry") boolean encry);

    @GET("/points/receive")
    Observable<ModelBase> receiveAccumulatePoints(@Query("amount") String amount, @Query("batch_no") String batchNo,
                                                  @Query("need_encry") boolean encry);

    @GET("/invite/receivePrize")
    Observable<ModelBase> receivePrize(@Query("activity_gid") String activityGid, @Query("gift_id") String giftId,
                                       @Query("log_id") String logId, @Query("recipient") String recipient,
                                       @Query("tel") String tel, @Query("address") String address);

    @GET("/media/getSelfInfo")
    Observable<ModelBase<WeMediaChannel>> getSelfInfo();

    @GET("/media/getUserChannel")
    Observable<ModelBase<WeMediaChannel>> getUserChannel(@Query("c_id") String channelId);

    @GET("/media/publishManuscript")
    Observable<ModelBase> publishManuscript(@Query("gid") String gid);

    @GET("/media/publishDraft")
    Observable<ModelBase> publishDraft(@Query("gid") String gid);

    @GET("/live/roomInfo")
    Observable<ModelBase<LiveInfo>> getLiveRoomInfo(@Query("gid") String gid);

    @GET("/live/list")
    Observable<ModelBase<InfoStreamDataList<RefactorNewsItemModel>>> getLiveList(@Query("cid") String cid, @Query("page") int page);

    @GET("/news/list?protocol=3")
    Observable<ModelBase<InfoStreamDataList<RefactorNewsItemModel>>> getNewsList(
            @Query("cid") String cid, @Query("citycode") String citycode, @Query("page") int page,
            @Query("strategy") String strategy, @Query("type_id") String typeId, @Query("pid") String pid,
            @Query("cname") String cname, @Query("client") String client, @Query("offset") int offset,
            @Query("refresh_type") int refreshType, @Query("last") String last);

    @FormUrlEncoded
    @POST("/qrcode/login")
    Observable<ModelBase> qrcodeLogin(@Field("encryption") String encryption, @Field("sid") String sid);

    @FormUrlEncoded
    @POST("/api/uploadImage")
    Observable<ModelBase<ImageURL>> uploadImage(@Field("image") String image);
}
