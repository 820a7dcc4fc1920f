/*
 * Retrofit service interface for the module's HTTP calls: uploads, live and read history,
 * subscriptions, followers, comments, messages, manuscripts, materials and paike entries. Each
 * method returns an RxJava 1 Observable, so nothing is sent until it is subscribed, and
 * subscribing twice sends the request twice. Paths begin with a slash, so Retrofit resolves them
 * against the host root of the base URL. Fixed query parts written into a path, such as
 * protocol=1, are sent together with the @Query arguments, and Retrofit leaves out any @Query or
 * form field whose value is null.
 */
package com.bravero.module.wemedia;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import com.bravero.info_stream_architecture.DataSource.InfoStreamDataList;
import com.bravero.module.wemedia.model.CommentResult;
import com.bravero.module.wemedia.model.ID;
import com.bravero.module.wemedia.model.ManuscriptData;
import com.bravero.module.wemedia.model.MenuData;
import com.bravero.module.wemedia.model.MyUploadVideoResult;
import com.bravero.module.wemedia.model.UploadVideo;
import com.bravero.module.wemedia.model.UserMessage;
import com.bravero.module.wemedia.model.VideoTags;
import com.bravero.module.wemedia.model.WemediaMaterial;
import com.bravero.module.wemedia.wemedia_material.MaterialUploadTask;
import com.bravero.module.wemedia.wemedia_material.TranscodeModel;

import common.utils.model.LiveChannelStreams;
import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.model.news.Result;

import rx.Observable;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Api collection for wemedia module
 */
public interface WemediaApi {

    /**
     * Form-encoded POST; the int fields parallel, size and uid are sent as decimal text, and the
     * reply wraps an UploadProgress payload in MaterialUploadTask.ApiResponse.
     */
    @POST("/index.php?ro=materialapp&ra=gettoken")
    @FormUrlEncoded
    Observable<MaterialUploadTask.ApiResponse<MaterialUploadTask.UploadProgress>> fetchVideoUploadToken(
            @retrofit2.http.Field("parallel") int parallel,
            @retrofit2.http.Field("size") int size,
            @retrofit2.http.Field("uid") int uid,
            @retrofit2.http.Field("format") String format
    );

    /**
     * Unlike fetchVideoUploadToken, size is a long here and uid is a String, so sizes above
     * Integer.MAX_VALUE fit; the reply carries an UploadIdData.
     */
    @POST("/index.php?ro=materialapp&ra=savefile")
    @FormUrlEncoded
    Observable<MaterialUploadTask.ApiResponse<MaterialUploadTask.UploadIdData>> saveUploadedFile(
            @retrofit2.http.Field("image_url") String imageUrl,
            @retrofit2.http.Field("size") long size,
            @retrofit2.http.Field("uid") String uid,
            @retrofit2.http.Field("format") String format,
            @retrofit2.http.Field("title") String title,
            @retrofit2.http.Field("share") int share,
            @retrofit2.http.Field("video_name") String videoName,
            @retrofit2.http.Field("app_id") String appId
    );

    /**
     * Same fields as saveUploadedFile except that the last one is gid instead of app_id; it posts
     * to savelive and also answers with UploadIdData.
     */
    @POST("/index.php?ro=materialapp&ra=savelive")
    @FormUrlEncoded
    Observable<MaterialUploadTask.ApiResponse<MaterialUploadTask.UploadIdData>> saveLiveFile(
            @retrofit2.http.Field("image_url") String imageUrl,
            @retrofit2.http.Field("size") long size,
            @retrofit2.http.Field("uid") String uid,
            @retrofit2.http.Field("format") String format,
            @retrofit2.http.Field("title") String title,
            @retrofit2.http.Field("share") int share,
            @retrofit2.http.Field("video_name") String videoName,
            @retrofit2.http.Field("gid") String gid
    );

    /**
     * Sends id and uid as form fields and returns TranscodeModel.Result directly, not wrapped in
     * ApiResponse.
     */
    @POST("/index.php?ro=materialapp&ra=transcode")
    @FormUrlEncoded
    Observable<TranscodeModel.Result> requestTranscode(
            @retrofit2.http.Field("id") String id,
            @retrofit2.http.Field("uid") String uid
    );

    /**
     * The payload type is Object, so callers can rely only on the ApiResponse envelope.
     */
    @POST("/index.php?ro=materialapp&ra=retrytansform")
    @FormUrlEncoded
    Observable<MaterialUploadTask.ApiResponse<Object>> retryTransform(
            @retrofit2.http.Field("id") String id,
            @retrofit2.http.Field("uid") String uid
    );

    /**
     * Multipart POST: the image travels as the given MultipartBody.Part, while app_id goes in the
     * URL query rather than the body.
     */
    @Multipart
    @POST("/material/uploadImage")
    Observable<ModelBase<MaterialUploadTask.ImageResult>> uploadImage(
            @Part MultipartBody.Part uploadImage,
            @Query("app_id") String uic
    );

    /**
     * Paged by page and limit; uid and lpdate are sent in the query next to the fixed protocol=1.
     */
    @GET("/Live/getLiveHistory?protocol=1")
    Observable<ModelBase<List<RefactorNewsItemModel>>> fetchLiveHistory(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("uid") String uid,
            @Query("lpdate") String lpdate
    );

    @GET("/Live/delHistory?protocol=1")
    Observable<Result> deleteLiveHistory(@Query("id") String id);

    /**
     * Sends the id as c_id; subscribeMedia and unsubscribeMedia take the same two parameters and
     * differ only in path.
     */
    @GET("/media/sub?protocol=1")
    Observable<ModelBase> subscribeMedia(
            @Query("c_id") String mid,
            @Query("type") int type
    );

    @GET("/media/unsub?protocol=1")
    Observable<ModelBase> unsubscribeMedia(
            @Query("c_id") String mid,
            @Query("type") int type
    );

    /**
     * Uses protocol=2 and pages by lastTime rather than by a page number; newsType, from, refresh
     * and subinfo are passed through as given.
     */
    @GET("/media/getpersonalmedia?protocol=2")
    Observable<ModelBase<List<RefactorNewsItemModel>>> fetchPersonalMedia(
            @Query("c_id") String mid,
            @Query("newsType") int type,
            @Query("limit") int limit,
            @Query("lastTime") String lastTime,
            @Query("from") String source,
            @Query("refresh") int refresh,
            @Query("subinfo") String subinfo
    );

    /**
     * Paged by the last cursor rather than a page number; UserMediaDataSource sends the relation
     * id of the last item it received, with limit 20.
     */
    @GET("/user/getFollowers")
    Observable<ModelBase<List<RefactorNewsItemModel>>> fetchFollowers(
            @Query("c_id") String mid,
            @Query("last") String last,
            @Query("limit") int limit
    );

    @GET("/user/getFollowing")
    Observable<ModelBase<List<RefactorNewsItemModel>>> fetchFollowing(
            @Query("c_id") String mid,
            @Query("last") String last,
            @Query("limit") int limit
    );

    /**
     * Paged by lastid and page_ymd instead of a page number; the reply is a single CommentResult
     * object.
     */
    @GET("/api/mycommentlist?protocol=2")
    Observable<ModelBase<CommentResult>> fetchCommentList(
            @Query("lastid") String lastid,
            @Query("page_ymd") String page_ymd
    );

    @GET("/User/getActivityList?protocol=1")
    Observable<ModelBase<List<RefactorNewsItemModel>>> fetchActivityList(
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("uid") String uid,
            @Query("lpdate") String lpdate
    );

    /**
     * Only a page number is sent; HistoryDataSource starts it at 1 and raises it after each
     * completed request.
     */
    @GET("/history/list")
    Observable<ModelBase<InfoStreamDataList<RefactorNewsItemModel>>> fetchHistoryList(
            @Query("page") int page
    );

    /**
     * Takes no arguments, and the untyped ModelBase reply declares no payload type.
     */
    @GET("/history/clear")
    Observable<ModelBase> clearHistory();

    /**
     * gids is sent as one string; incrementHistory and decrementHistory differ only in path.
     */
    @GET("/history/incr")
    Observable<ModelBase> incrementHistory(
            @Query("gids") String gids
    );

    @GET("/history/decr")
    Observable<ModelBase> decrementHistory(
            @Query("gids") String gids
    );

    /**
     * Same shape as fetchHistoryList; CollectionDataSource supplies the page.
     */
    @GET("/collect/list")
    Observable<ModelBase<InfoStreamDataList<RefactorNewsItemModel>>> fetchCollectionList(
            @Query("page") int page
    );

    /**
     * SimpleListDataSource passes its page counter here as refresh_total, so the first request
     * after its loadPage sends 1.
     */
    @GET("/message/getList?protocol=2")
    Observable<ModelBase<List<UserMessage>>> fetchMessageList(
            @Query("refresh_total") int refreshTotal
    );

    @GET("/message/flush")
    Observable<ModelBase> flushMessages();

    /**
     * All three values, status included, are sent as strings in the query.
     */
    @GET("/message/handleInvitation")
    Observable<ModelBase> handleInvitation(
            @Query("media_id") String mediaId,
            @Query("status") String status,
            @Query("message_id") String messageId
    );

    @GET("/message/statistics")
    Observable<ModelBase<UserMessage.UnReadMessage>> fetchMessageStatistics();

    /**
     * page is a String here, unlike the int page of the other list calls.
     */
    @GET("/media/manuscript?protocol=2")
    Observable<ModelBase<List<ManuscriptData>>> fetchManuscripts(
            @Query("page") String page,
            @Query("tabType") String tabType,
            @Query("updateTime") String updateTime
    );

    /**
     * revokeManuscript and deleteManuscript both take a single gid and differ only in path.
     */
    @GET("/media/revokeManuscript")
    Observable<ModelBase> revokeManuscript(
            @Query("gid") String gid
    );

    @GET("/media/delManuscript")
    Observable<ModelBase> deleteManuscript(
            @Query("gid") String gid
    );

    @GET("/media/categorylist")
    Observable<ModelBase<List<MenuData>>> fetchMenuCategories();

    /**
     * All eight values, content included, go in the URL query of a GET request, so long content
     * lengthens the URL; the reply carries an ID.
     */
    @GET("/media/createVideoNews")
    Observable<ModelBase<ID>> createVideoNews(
            @Query("sid") String sid,
            @Query("title") String title,
            @Query("titleImg") String titleImg,
            @Query("videoId") String videoId,
            @Query("category") String category,
            @Query("content") String content,
            @Query("subType") String subType,
            @Query("gid") String gid
    );

    @GET("/material/videoStream")
    Observable<ModelBase<LiveChannelStreams.VideoStreamEntity>> fetchVideoStream(
            @Query("gid") String gid
    );

    /**
     * fetchVideoMaterials and fetchImageMaterials differ only in the fixed classify value written
     * into the path.
     */
    @GET("/material/fetchMaterialByType?classify=video")
    Observable<ModelBase<List<WemediaMaterial>>> fetchVideoMaterials(
            @Query("page") int page,
            @Query("limit") int limit
    );

    @GET("/material/fetchMaterialByType?classify=image")
    Observable<ModelBase<List<WemediaMaterial>>> fetchImageMaterials(
            @Query("page") int page,
            @Query("limit") int limit
    );

    @GET("/material/delMaterialById")
    Observable<ModelBase> deleteMaterial(@Query("id") String id);

    @GET("/paike/index?c=paike&a=tags")
    Observable<ModelBase<List<VideoTags>>> fetchVideoTags();

    /**
     * Edits by an int id, whereas createPaike sends its film, image and audio ids as strings.
     */
    @GET("/paike/index?c=paike&a=edit")
    Observable<ModelBase> editPaike(
            @Query("id") int id,
            @Query("title") String title,
            @Query("description") String description,
            @Query("tags") String tags,
            @Query("verify_phone") String verifyPhone,
            @Query("location") String location
    );

    @GET("/paike/index?c=paike&a=list")
    Observable<ModelBase<MyUploadVideoResult>> fetchUploadedVideos(
            @Query("page") int page,
            @Query("limit") int limit
    );

    @GET("/paike/index?c=paike&a=detail")
    Observable<ModelBase<UploadVideo>> fetchPaikeDetail(
            @Query("id") int id
    );

    /**
     * film_ids, image_ids and audio_ids are each sent as one string; the reply declares no payload
     * type.
     */
    @GET("/paiKe/index?c=paiKe&a=createPaike")
    Observable<ModelBase> createPaike(
            @Query("film_ids") String filmIds,
            @Query("image_ids") String imageIds,
            @Query("audio_ids") String audioIds,
            @Query("title") String title,
            @Query("description") String description,
            @Query("tags") String tags,
            @Query("verify_phone") String verifyPhone,
            @Query("location") String location
    );

    /**
     * size is a long; the reply carries an ID.
     */
    @GET("/paike/index?c=paike&a=addAudio")
    Observable<ModelBase<ID>> addPaikeAudio(
            @Query("title") String title,
            @Query("size") long size,
            @Query("audio_name") String audioName
    );

    @GET("/paike/index?c=paike&a=delete")
    Observable<ModelBase> deletePaike(
            @Query("id") int id
    );
}
