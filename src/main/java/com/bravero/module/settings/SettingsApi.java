/*
 * Declares the Retrofit endpoints used by the settings screens, each returning an rx Observable of
 * the parsed response. Every path carries a fixed protocol query value, and Retrofit appends the
 * @Query parameters after it.
 */
package com.bravero.module.settings;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import com.bravero.account.user.User;
import com.bravero.module.settings.model.CheckingStatusResult;
import com.bravero.module.settings.model.InterMessageBtnStatusModel;

import common.utils.model.ModelBase;
import common.utils.model.news.Result;
import common.utils.model.news.UploadImageResultInfo;

import rx.Observable;

import okhttp3.MultipartBody;

/**
 * Server field names come from the annotation strings, not the Java parameter names: cpId is sent
 * as id and sourceUid as cancel_uid. The account endpoints return the com.bravero.account.user
 * Result and ModelBase types, not the common.utils types of the same names.
 */
public interface SettingsApi {

    @GET("/api/messageIsClose?protocol=1")
    Observable<ModelBase<InterMessageBtnStatusModel>> fetchMessageCloseStatus();

    /**
     * For closeVal 1 the request becomes /api/messageIsCloseUpdate?protocol=1&is_close=1, and the
     * reply is parsed as an untyped ModelBase.
     */
    @GET("/api/messageIsCloseUpdate?protocol=1")
    Observable<ModelBase> updateMessageClose(@Query("is_close") int closeVal);

    @GET("/user/getCheckingStatus?protocol=1")
    Observable<ModelBase<CheckingStatusResult>> getCheckingStatus(@Query("req_pos") String reqPos);

    /**
     * The feedback image and the safeparams/safetoken pair go in the form body, while protocol=2
     * stays in the URL, unlike the protocol=1 of the other endpoints.
     */
    @FormUrlEncoded
    @POST("/api/feedback?protocol=2")
    Observable<Result> submitFeedback(@Field("feedback_img") String feedbackImg, @Field("safeparams") String params, @Field("safetoken") String token);

    /**
     * All five values are sent as form fields, and the response payload is left as plain Object.
     */
    @FormUrlEncoded
    @POST("/media/editUserChannel?protocol=1")
    Observable<ModelBase<Object>> editUserChannel(@Field("id") String cpId, @Field("nick_name") String nickName, @Field("description") String description, @Field("head_img") String headImg, @Field("req_pos") String reqPos);

    /**
     * 保存手机号码
     */
    @GET("/user/bindMobile?protocol=1")
    Observable<com.bravero.account.user.Result<User>> bindMobile(@Query("mobile") String mobile,
                                            @Query("captcha") String captcha,
                                            @Query("ac") String ac,
                                            @Query("cancel_uid") String sourceUid,
                                            @Query("invitation_code") String invitationCode,
                                            @Query("flash_token") String flashToken);

    /**
     * 上传图片
     */
    @Multipart
    @POST("/api/uploadImage?protocol=1")
    Observable<ModelBase<UploadImageResultInfo>> uploadImage(@Part MultipartBody.Part part);

    /**
     * 取消授权
     */
    @GET("/user/authCancel?protocol=1")
    Observable<com.bravero.account.user.ModelBase<User>> cancelAuth(@Query("cancel_uid") String uid);

    /**
     * 解除绑定
     */
    @GET("/user/authUntying?protocol=1")
    Observable<com.bravero.account.user.ModelBase> untieAuth(@Query("cancel_uid") String uid);

}
