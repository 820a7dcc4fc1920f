package com.bravero.module.wemedia;

import c.c.e;
import c.c.f;
import c.c.l;
import c.c.o;
import c.c.q;
import c.c.t;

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
import com.bravero.module.wemedia.wemedia_material.MaterialCache;

import common.utils.model.LiveChannelStreams;
import common.utils.model.ModelBase;
import common.utils.model.RefactorNewsItemModel;
import common.utils.model.news.Result;

import d.e_2;

import java.util.List;

import okhttp3.w;

/**
 * Api collection for wemedia module
 */
public interface WemediaApi {

    @o(a = "/index.php?ro=materialapp&ra=gettoken")
    @e
    e_2<MaterialCache.ApiResponse<MaterialCache.UploadProgress>> fetchVideoUploadToken(
            @c.c.c_2(a = "parallel") int parallel,
            @c.c.c_2(a = "size") int size,
            @c.c.c_2(a = "uid") int uid,
            @c.c.c_2(a = "format") String format
    );

    /**
     * saveUploadedFile and saveLiveFile take the same fields in the same order, except that the
     * last one is app_id here and gid for a live file.
     */
    @o(a = "/index.php?ro=materialapp&ra=savefile")
    @e
    e_2<MaterialCache.ApiResponse<MaterialCache.UploadIdData>> saveUploadedFile(
            @c.c.c_2(a = "image_url") String imageUrl,
            @c.c.c_2(a = "size") long size,
            @c.c.c_2(a = "uid") String uid,
            @c.c.c_2(a = "format") String format,
            @c.c.c_2(a = "title") String title,
            @c.c.c_2(a = "share") int share,
            @c.c.c_2(a = "video_name") String videoName,
            @c.c.c_2(a = "app_id") String appId
    );

    @o(a = "/index.php?ro=materialapp&ra=savelive")
    @e
    e_2<MaterialCache.ApiResponse<MaterialCache.UploadIdData>> saveLiveFile(
            @c.c.c_2(a = "image_url") String imageUrl,
            @c.c.c_2(a = "size") long size,
            @c.c.c_2(a = "uid") String uid,
            @c.c.c_2(a = "format") String format,
            @c.c.c_2(a = "title") String title,
            @c.c.c_2(a = "share") int share,
            @c.c.c_2(a = "video_name") String videoName,
            @c.c.c_2(a = "gid") String gid
    );

    @o(a = "/index.php?ro=materialapp&ra=retrytansform")
    @e
    e_2<MaterialCache.ApiResponse<Object>> retryTransform(
            @c.c.c_2(a = "id") String id,
            @c.c.c_2(a = "uid") String uid
    );

    /**
     * The image part and app_id are separate arguments, and the parameter named uic is the one
     * tagged app_id.
     */
    @l
    @o(a = "/material/uploadImage")
    e_2<ModelBase<MaterialCache.PhotoUploadData>> uploadImage(
            @q w.b_2 uploadImage,
            @t(a = "app_id") String uic
    );

    /**
     * fetchLiveHistory and fetchActivityList share one paging shape: a page, a limit, a uid and an
     * lpdate string.
     */
    @f(a = "/Live/getLiveHistory?protocol=1")
    e_2<ModelBase<List<RefactorNewsItemModel>>> fetchLiveHistory(
            @t(a = "page") int page,
            @t(a = "limit") int limit,
            @t(a = "uid") String uid,
            @t(a = "lpdate") String lpdate
    );

    @f(a = "/Live/delHistory?protocol=1")
    e_2<Result> deleteLiveHistory(@t(a = "id") String id);

    /**
     * subscribeMedia and unsubscribeMedia take the same pair, and the Java parameter mid is tagged
     * c_id.
     */
    @f(a = "/media/sub?protocol=1")
    e_2<ModelBase> subscribeMedia(
            @t(a = "c_id") String mid,
            @t(a = "type") int type
    );

    @f(a = "/media/unsub?protocol=1")
    e_2<ModelBase> unsubscribeMedia(
            @t(a = "c_id") String mid,
            @t(a = "type") int type
    );

    /**
     * The annotation strings differ from the Java names here: type is tagged newsType and source
     * is tagged from.
     */
    @f(a = "/media/getpersonalmedia?protocol=2")
    e_2<ModelBase<List<RefactorNewsItemModel>>> fetchPersonalMedia(
            @t(a = "c_id") String mid,
            @t(a = "newsType") int type,
            @t(a = "limit") int limit,
            @t(a = "lastTime") String lastTime,
            @t(a = "from") String source,
            @t(a = "refresh") int refresh,
            @t(a = "subinfo") String subinfo
    );

    /**
     * Followers and following page by a last cursor plus a limit. UserMediaDataSource passes the
     * last relation id it has seen and a limit of 20.
     */
    @f(a = "/user/getFollowers")
    e_2<ModelBase<List<RefactorNewsItemModel>>> fetchFollowers(
            @t(a = "c_id") String mid,
            @t(a = "last") String last,
            @t(a = "limit") int limit
    );

    @f(a = "/user/getFollowing")
    e_2<ModelBase<List<RefactorNewsItemModel>>> fetchFollowing(
            @t(a = "c_id") String mid,
            @t(a = "last") String last,
            @t(a = "limit") int limit
    );

    /**
     * Paged by two string cursors, lastid and page_ymd, rather than by a page number.
     */
    @f(a = "/api/mycommentlist?protocol=2")
    e_2<ModelBase<CommentResult>> fetchCommentList(
            @t(a = "lastid") String lastid,
            @t(a = "page_ymd") String page_ymd
    );

    @f(a = "/User/getActivityList?protocol=1")
    e_2<ModelBase<List<RefactorNewsItemModel>>> fetchActivityList(
            @t(a = "page") int page,
            @t(a = "limit") int limit,
            @t(a = "uid") String uid,
            @t(a = "lpdate") String lpdate
    );

    /**
     * HistoryDataSource and CollectionDataSource send a page counter that starts at 1 and is reset
     * to 1 only in loadPage.
     */
    @f(a = "/history/list")
    e_2<ModelBase<InfoStreamDataList<RefactorNewsItemModel>>> fetchHistoryList(
            @t(a = "page") int page
    );

    @f(a = "/history/clear")
    e_2<ModelBase> clearHistory();

    @f(a = "/history/incr")
    e_2<ModelBase> incrementHistory(
            @t(a = "gids") String gids
    );

    @f(a = "/history/decr")
    e_2<ModelBase> decrementHistory(
            @t(a = "gids") String gids
    );

    @f(a = "/collect/list")
    e_2<ModelBase<InfoStreamDataList<RefactorNewsItemModel>>> fetchCollectionList(
            @t(a = "page") int page
    );

    /**
     * SimpleListDataSource passes its page counter here as refresh_total. The value is 1 after
     * loadPage and is raised by PageIncrementAction.
     */
    @f(a = "/message/getList?protocol=2")
    e_2<ModelBase<List<UserMessage>>> fetchMessageList(
            @t(a = "refresh_total") int refreshTotal
    );

    @f(a = "/message/flush")
    e_2<ModelBase> flushMessages();

    @f(a = "/message/handleInvitation")
    e_2<ModelBase> handleInvitation(
            @t(a = "media_id") String mediaId,
            @t(a = "status") String status,
            @t(a = "message_id") String messageId
    );

    @f(a = "/message/statistics")
    e_2<ModelBase<UserMessage.UnReadMessage>> fetchMessageStatistics();

    /**
     * Unlike the other paged calls, page is passed as a String here.
     */
    @f(a = "/media/manuscript?protocol=2")
    e_2<ModelBase<List<ManuscriptData>>> fetchManuscripts(
            @t(a = "page") String page,
            @t(a = "tabType") String tabType,
            @t(a = "updateTime") String updateTime
    );

    @f(a = "/media/revokeManuscript")
    e_2<ModelBase> revokeManuscript(
            @t(a = "gid") String gid
    );

    @f(a = "/media/delManuscript")
    e_2<ModelBase> deleteManuscript(
            @t(a = "gid") String gid
    );

    @f(a = "/media/categorylist")
    e_2<ModelBase<List<MenuData>>> fetchMenuCategories();

    @f(a = "/media/createVideoNews")
    e_2<ModelBase<ID>> createVideoNews(
            @t(a = "sid") String sid,
            @t(a = "title") String title,
            @t(a = "titleImg") String titleImg,
            @t(a = "videoId") String videoId,
            @t(a = "category") String category,
            @t(a = "content") String content,
            @t(a = "subType") String subType,
            @t(a = "gid") String gid
    );

    @f(a = "/material/videoStream")
    e_2<ModelBase<LiveChannelStreams.VideoStreamEntity>> fetchVideoStream(
            @t(a = "gid") String gid
    );

    /**
     * The video and image material calls share one path and differ only in the fixed classify
     * value.
     */
    @f(a = "/material/fetchMaterialByType?classify=video")
    e_2<ModelBase<List<WemediaMaterial>>> fetchVideoMaterials(
            @t(a = "page") int page,
            @t(a = "limit") int limit
    );

    @f(a = "/material/fetchMaterialByType?classify=image")
    e_2<ModelBase<List<WemediaMaterial>>> fetchImageMaterials(
            @t(a = "page") int page,
            @t(a = "limit") int limit
    );

    @f(a = "/material/delMaterialById")
    e_2<ModelBase> deleteMaterial(@t(a = "id") String id);

    @f(a = "/paike/index?c=paike&a=tags")
    e_2<ModelBase<List<VideoTags>>> fetchVideoTags();

    /**
     * editPaike and createPaike share title, description, tags, verify_phone and location. The
     * edit call takes an int id instead of the film, image and audio id strings.
     */
    @f(a = "/paike/index?c=paike&a=edit")
    e_2<ModelBase> editPaike(
            @t(a = "id") int id,
            @t(a = "title") String title,
            @t(a = "description") String description,
            @t(a = "tags") String tags,
            @t(a = "verify_phone") String verifyPhone,
            @t(a = "location") String location
    );

    @f(a = "/paike/index?c=paike&a=list")
    e_2<ModelBase<MyUploadVideoResult>> fetchUploadedVideos(
            @t(a = "page") int page,
            @t(a = "limit") int limit
    );

    @f(a = "/paike/index?c=paike&a=detail")
    e_2<ModelBase<UploadVideo>> fetchPaikeDetail(
            @t(a = "id") int id
    );

    @f(a = "/paiKe/index?c=paiKe&a=createPaike")
    e_2<ModelBase> createPaike(
            @t(a = "film_ids") String filmIds,
            @t(a = "image_ids") String imageIds,
            @t(a = "audio_ids") String audioIds,
            @t(a = "title") String title,
            @t(a = "description") String description,
            @t(a = "tags") String tags,
            @t(a = "verify_phone") String verifyPhone,
            @t(a = "location") String location
    );

    /**
     * The size is a long, as in saveUploadedFile.
     */
    @f(a = "/paike/index?c=paike&a=addAudio")
    e_2<ModelBase<ID>> addPaikeAudio(
            @t(a = "title") String title,
            @t(a = "size") long size,
            @t(a = "audio_name") String audioName
    );

    @f(a = "/paike/index?c=paike&a=delete")
    e_2<ModelBase> deletePaike(
            @t(a = "id") int id
    );
}
