/*
 * Declares the Retrofit service contract for the live-streaming backend. Each method maps one HTTP
 * endpoint to an RxJava Observable that wraps the server reply in ModelBase, so callers get the
 * error number and the payload together. Requests use three encodings: plain GET query strings,
 * form-encoded POST fields for the upload-token call, and multipart POST bodies for room creation
 * and image or short-video uploads. As with any Retrofit RxJava call, no request is sent until the
 * returned Observable is subscribed.
 */
package com.bravero.common.videosdk.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import com.bravero.common.videosdk.model.BT_UploadGetToken;
import com.bravero.common.videosdk.model.BT_UploadResult;
import com.bravero.common.videosdk.model.GetWaterMarkResult;
import com.bravero.common.videosdk.model.GiveMeSnResult;
import com.bravero.common.videosdk.model.LiveCreateResult;
import com.bravero.common.videosdk.model.LiveEndResult;
import com.bravero.common.videosdk.model.LiveProgram;
import com.bravero.common.videosdk.model.LiveShakeVerify;
import com.bravero.common.videosdk.model.LiveTopicResult;
import com.bravero.common.videosdk.model.ShortVideoPostResult;

import common.utils.model.LiveChannelStreams;
import common.utils.model.LiveProductInfo;
import common.utils.model.ModelBase;

import rx.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface LiveApi {
    /**
     * 主题列表
     *
     * @return 主题列表
     */
    @GET("/living/hotTopic?protocol=1")
    Observable<ModelBase<LiveTopicResult>> getLiveTopics();

    /**
     * 素材平台文件上传前获取token
     *
     * @param parallel 并行上传数
     * @param size     文件大小
     * @param format   文件格式
     * @return BT_UploadGetToken
     */
    @FormUrlEncoded
    @POST("/index.php?ro=materialapp&ra=gettoken&protocol=2")
    Observable<ModelBase<BT_UploadGetToken>> requestUploadToken(@Field("parallel") int parallel, @Field("size") int size
            , @Field("format") String format);

    /**
     * 获取节目单
     */
    @GET("/live/getmenu?protocol=1")
    Observable<ModelBase<List<LiveProgram>>> getLiveMenu(@Query("live_id") String gid);

    /**
     * 创建直播
     *
     * @param title             视频标题
     * @param screen_portrait   1：竖屏，0：横屏
     * @param latitude          纬度
     * @param longitude         经度
     * @param poi_name          地址名称
     * @param topic             主题json
     * @param need_anti_shake   是否开启防抖 1：开启，0：关闭
     * @param fileBody          头图信息
     */
    @Multipart
    @POST("/live/create")
    Observable<ModelBase<LiveCreateResult>> createLiveRoom(@Part("title") String title,
                                                    @Part("screen_portrait") int screen_portrait,
                                                    @Part("latitude") String latitude,
                                                    @Part("longitude") String longitude,
                                                    @Part("poi_name") String poi_name,
                                                    @Part("topic") String topic,
                                                    @Part("need_anti_shake") int need_anti_shake,
                                                    @Part MultipartBody.Part fileBody, @Part("device_id") String deviceId);

    /**
     * 文件保存
     *
     * @param title    原始文件名
     * @param size     原始文件大小
     * @param app_id   原文件ID
     * @param format   原始文件格式
     * @param fileName 远端文件名
     * @return BT_UploadResult
     */
    @POST("index.php?ro=materialapp&ra=savefile&protocol=2")
    Observable<ModelBase<BT_UploadResult>> saveUploadFile(@Query("title") String title, @Query("size") long size
            , @Query("app_id") String app_id, @Query("format") String format, @Query("video_name") String fileName);

    /**
     * 修改视频或直播标题
     */
    @GET("/living/changeTitle?protocol=1")
    Observable<ModelBase> changeLiveTitle(@Query("gid") String gid, @Query("title") String title);

    /**
     * 结束直播
     *
     * @param act       end表示结束
     */
    @GET("/live/end?protocol=1")
    Observable<ModelBase<LiveEndResult>> endLive(@Query("gid") String gid, @Query("act") String act, @Query("device_id") String device_id);

    /**
     * 视频播放接口   获取视频播放方式及地址
     */
    @GET("/video/play?protocol=2")
    Observable<ModelBase<LiveChannelStreams>> getVideoPlayStreams(@Query("id")String id, @Query("gid")String gid
            ,@Query("type_id")String type_id, @Query("manuscript")String manuscript);


    /**
     *  商品添加/编辑
     */
    @GET("/product/edit")
    Observable<ModelBase> editProduct(@Query("product_id") String product_id,
                               @Query("title") String title,
                               @Query("img") String thumb,
                               @Query("price") String price,
                               @Query("url") String url);

    /**
     * 上传小视频
     */
    @Multipart
    @POST("/video/upreplay?protocol=1")
    Observable<ModelBase<ShortVideoPostResult>> uploadShortVideo(@Part("title") RequestBody title,
                                                          @Part("video_desc") RequestBody content,
                                                          @Part("video_length") int length,
                                                          @Part("image") RequestBody imageBody,
                                                          @Part("file") RequestBody fileBody,
                                                          @Part("latitude") Float latitude,
                                                          @Part("longitude") Float longitude,
                                                          @Part("poi_name") RequestBody address);


    /**
     * 上传图片
     *
     * @param filePart  图片
     * @return BT_UploadResult
     */
    @Multipart
    @POST("/material/uploadImage")
    Observable<ModelBase<BT_UploadResult>> uploadImage(@Part MultipartBody.Part filePart, @Query("app_id") String app_id);

    /**
     * 获取水印
     * @param gid  直播id
     */
    @GET("/live/getWatermark")
    Observable<ModelBase<List<GetWaterMarkResult>>> getWaterMarks(@Query("gid") String gid);

    /**
     * 修改商品状态
     * @param product_id   商品id
     * @param gid    直播id
     * @param type   类型
     */
    @GET("/product/changeStatus")
    Observable<ModelBase> changeProductStatus(@Query("product_id") String product_id,
                                       @Query("gid") String gid,
                                       @Query("type") String type);

    /**
     * 向后台获取sn和push_url
     * @param sid  流媒体日志id
     */
    @GET("/live/giveMeSn")
    Observable<ModelBase<GiveMeSnResult>> giveMeSn(@Query("uuid") String uuid,
                                            @Query("sn") String sn,
                                            @Query("push_url") String push_url,
                                            @Query("sid") String sid);

    /**
     * 查询最近一场有预约的直播信息
     * @param uid  用户id
     */
    @GET("/living/getLastestYuYue")
    Observable<ModelBase<LiveCreateResult>> getLatestAppointment(@Query("uid") String uid);

    /**
     * 获取当前抖动状态和相关说明
     */
    @GET("/living/getAntiShakeVerify?protocol=2")
    Observable<ModelBase<LiveShakeVerify>> getAntiShakeVerify(@Query("uid") String uid);


    /**
     * 商品列表信息
     * @param gid     直播id
     */
    @GET("/product/list")
    Observable<ModelBase<List<LiveProductInfo>>> getProductList(@Query("gid") String gid);
}
