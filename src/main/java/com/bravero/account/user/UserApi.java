/*
 * Retrofit declaration of the account endpoints, each returning an RxJava Observable that performs
 * the call when subscribed. Every path carries a fixed protocol query value; other values go in
 * query parameters, except passwords, which are sent as form fields in POST bodies.
 * UserApiClient.getApi builds the implementation, whose interceptors add common and signature
 * parameters to every call.
 */
package com.bravero.account.user;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface UserApi {

    /**
     * Called by UserSession.refreshUserInfo; this sid is sent in addition to the sid the common
     * parameters add.
     */
    @GET("/user/getinfo?protocol=1")
    Observable<Result<User>> getUserInfo(
            @Query("sid") String sid,
            @Query("real_uid") String uid);

    @GET("/user/logout?protocol=1")
    Observable<Result> logout();

    /**
     * Third-party sign-in and binding take identical parameters and differ only in path; both wrap
     * the user in ModelBase rather than Result.
     */
    @GET("/user/authlogin?protocol=1")
    Observable<ModelBase<User>> thirdPartyLogin(
            @Query("from") String passportFrom,
            @Query("fuid") String fuid,
            @Query("access_token") String accessToken,
            @Query("code") String passportCode,
            @Query("u_time") String utime);

    @GET("/user/authBind?protocol=1")
    Observable<ModelBase<User>> thirdPartyBind(
            @Query("from") String passportFrom,
            @Query("fuid") String fuid,
            @Query("access_token") String accessToken,
            @Query("code") String passportCode,
            @Query("u_time") String utime);

    /**
     * Java parameter names differ from their keys: getImgVal fills imgcode, getImgCode fills vcode
     * and vcode fills code; only the password travels in the body, where the signature still
     * covers it.
     */
    @FormUrlEncoded
    @POST("/user/login?protocol=2")
    Observable<Result<User>> login(
            @Query("mobile") String mobile,
            @Field("password") String password,
            @Query("imgcode") String getImgVal,
            @Query("vcode") String getImgCode,
            @Query("code") String vcode,
            @Query("invitation_code") String invitationCode,
            @Query("flash_token") String flashToken);

    /**
     * Parameterless calls such as logout and cancel still carry sid, added by the common-parameter
     * interceptor.
     */
    @GET("/user/cancel?protocol=1")
    Observable<Result> cancelAccount();

    @FormUrlEncoded
    @POST("/user/changePasswd?protocol=1")
    Observable<Result<User>> changePassword(
            @Query("mobile") String mobile,
            @Field("password") String newPassword,
            @Query("code") String code);

    @FormUrlEncoded
    @POST("/user/reg?protocol=1")
    Observable<Result<User>> register(
            @Query("mobile") String mobile,
            @Field("password") String password,
            @Query("code") String code);

    /**
     * Here getImgVal is sent as rtime and getImgCode as imgcode, unlike in login.
     */
    @GET("/user/rcode?protocol=1")
    Observable<Result<User>> verifyCode(
            @Query("rtime") String getImgVal,
            @Query("mobile") String mobile,
            @Query("imgcode") String getImgCode,
            @Query("vcode") String vcode,
            @Query("ac") String action);

    @FormUrlEncoded
    @POST("/user/findpwd?protocol=1")
    Observable<Result<User>> resetPassword(
            @Query("mobile") String mobile,
            @Field("password") String newPassword,
            @Query("code") String code);

    /**
     * The rand value is passed through unchanged as a query parameter.
     */
    @GET("/user/rimgcode?protocol=1")
    Observable<Result<ImgCodeData>> getImgCode(
            @Query("rand") String rand);
}
