package com.bravero.common.videosdk.api;

import c.c.c_2;
import c.c.e;
import c.c.f;
import c.c.l;
import c.c.o;
import c.c.q;
import c.c.t;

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

import d.e_2;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * As called from LiveRepository, createLiveRoom gets screen_portrait 0 for horizontal and 1
 * otherwise, need_anti_shake as 1 or 0, latitude, longitude and poi_name as empty strings when
 * there is no location, topic as a JSON string or "", and a null fileBody when there is no cover
 * image; endLive always gets act "end". requestUploadToken takes size as an int, so at most
 * 2147483647, while saveUploadFile takes a long. changeLiveTitle, editProduct and
 * changeProductStatus declare a raw ModelBase, so their payload has no declared type.
 */
public interface LiveApi {
    /**
     * 主题列表
     *
     * @return 主题列表
     */
    @f(a = "/living/hotTopic?protocol=1")
    e_2<ModelBase<LiveTopicResult>> getLiveTopics();

    /**
     * 素材平台文件上传前获取token
     *
     * @param parallel 并行上传数
     * @param size     文件大小
     * @param format   文件格式
     * @return BT_UploadGetToken
     */
    @e
    @o(a = "/index.php?ro=materialapp&ra=gettoken&protocol=2")
    e_2<ModelBase<BT_UploadGetToken>> requestUploadToken(@c_2(a = "parallel") int parallel, @c_2(a = "size") int size
            , @c_2(a = "format") String format);

    /**
     * 获取节目单
     */
    @f(a = "/live/getmenu?protocol=1")
    e_2<ModelBase<List<LiveProgram>>> getLiveMenu(@t(a = "live_id") String gid);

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
    @l
    @o(a = "/live/create")
    e_2<ModelBase<LiveCreateResult>> createLiveRoom(@q(a = "title") String title,
                                                    @q(a = "screen_portrait") int screen_portrait,
                                                    @q(a = "latitude") String latitude,
                                                    @q(a = "longitude") String longitude,
                                                    @q(a = "poi_name") String poi_name,
                                                    @q(a = "topic") String topic,
                                                    @q(a = "need_anti_shake") int need_anti_shake,
                                                    @q MultipartBody.Part fileBody, @q(a = "device_id") String deviceId);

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
    @o(a = "index.php?ro=materialapp&ra=savefile&protocol=2")
    e_2<ModelBase<BT_UploadResult>> saveUploadFile(@t(a = "title") String title, @t(a = "size") long size
            , @t(a = "app_id") String app_id, @t(a = "format") String format, @t(a = "video_name") String fileName);

    /**
     * 修改视频或直播标题
     */
    @f(a = "/living/changeTitle?protocol=1")
    e_2<ModelBase> changeLiveTitle(@t(a = "gid") String gid, @t(a = "title") String title);

    /**
     * 结束直播
     *
     * @param act       end表示结束
     */
    @f(a = "/live/end?protocol=1")
    e_2<ModelBase<LiveEndResult>> endLive(@t(a = "gid") String gid, @t(a = "act") String act, @t(a = "device_id") String device_id);

    /**
     * 视频播放接口   获取视频播放方式及地址
     */
    @f(a = "/video/play?protocol=2")
    e_2<ModelBase<LiveChannelStreams>> getVideoPlayStreams(@t(a="id")String id, @t(a="gid")String gid
            ,@t(a="type_id")String type_id, @t(a="manuscript")String manuscript);


    /**
     *  商品添加/编辑
     */
    @f(a = "/product/edit")
    e_2<ModelBase> editProduct(@t(a = "product_id") String product_id,
                               @t(a = "title") String title,
                               @t(a = "img") String thumb,
                               @t(a = "price") String price,
                               @t(a = "url") String url);

    /**
     * 上传小视频
     */
    @l
    @o(a = "/video/upreplay?protocol=1")
    e_2<ModelBase<ShortVideoPostResult>> uploadShortVideo(@q(a = "title") RequestBody title,
                                                          @q(a = "video_desc") RequestBody content,
                                                          @q(a = "video_length") int length,
                                                          @q(a = "image") RequestBody imageBody,
                                                          @q(a = "file") RequestBody fileBody,
                                                          @q(a = "latitude") Float latitude,
                                                          @q(a = "longitude") Float longitude,
                                                          @q(a = "poi_name") RequestBody address);


    /**
     * 上传图片
     *
     * @param filePart  图片
     * @return BT_UploadResult
     */
    @l
    @o(a = "/material/uploadImage")
    e_2<ModelBase<BT_UploadResult>> uploadImage(@q MultipartBody.Part filePart, @t(a = "app_id") String app_id);

    /**
     * 获取水印
     * @param gid  直播id
     */
    @f(a = "/live/getWatermark")
    e_2<ModelBase<List<GetWaterMarkResult>>> getWaterMarks(@t(a = "gid") String gid);

    /**
     * 修改商品状态
     * @param product_id   商品id
     * @param gid    直播id
     * @param type   类型
     */
    @f(a = "/product/changeStatus")
    e_2<ModelBase> changeProductStatus(@t(a = "product_id") String product_id,
                                       @t(a = "gid") String gid,
                                       @t(a = "type") String type);

    /**
     * 向后台获取sn和push_url
     * @param sid  流媒体日志id
     */
    @f(a = "/live/giveMeSn")
    e_2<ModelBase<GiveMeSnResult>> giveMeSn(@t(a = "uuid") String uuid,
                                            @t(a = "sn") String sn,
                                            @t(a = "push_url") String push_url,
                                            @t(a = "sid") String sid);

    /**
     * 查询最近一场有预约的直播信息
     * @param uid  用户id
     */
    @f(a = "/living/getLastestYuYue")
    e_2<ModelBase<LiveCreateResult>> getLatestAppointment(@t(a = "uid") String uid);

    /**
     * 获取当前抖动状态和相关说明
     */
    @f(a = "/living/getAntiShakeVerify?protocol=2")
    e_2<ModelBase<LiveShakeVerify>> getAntiShakeVerify(@t(a = "uid") String uid);


    /**
     * 商品列表信息
     * @param gid     直播id
     */
    @f(a = "/product/list")
    e_2<ModelBase<List<LiveProductInfo>>> getProductList(@t(a = "gid") String gid);
}
