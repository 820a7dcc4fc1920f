package com.bravero.account.user;

import c.c.f;
import c.c.t;

import d.e_2;

public interface UserApi {

    @f(a = "/user/getinfo?protocol=1")
    e_2<Result<User>> getUserInfo(
            @t(a = "sid") String sid,
            @t(a = "real_uid") String uid);

    @f(a = "/user/logout?protocol=1")
    e_2<Result> logout();

    @f(a = "/user/authlogin?protocol=1")
    e_2<ModelBase<User>> authLogin(
            @t(a = "from") String passportFrom,
            @t(a = "fuid") String fuid,
            @t(a = "access_token") String accessToken,
            @t(a = "code") String passportCode,
            @t(a = "u_time") String utime);

    @f(a = "/user/authBind?protocol=1")
    e_2<ModelBase<User>> authBind(
            @t(a = "from") String passportFrom,
            @t(a = "fuid") String fuid,
            @t(a = "access_token") String accessToken,
            @t(a = "code") String passportCode,
            @t(a = "u_time") String utime);

    @f(a = "/user/login?protocol=2")
    e_2<Result<User>> login(
            @t(a = "mobile") String mobile,
            @t(a = "password") String password,
            @t(a = "imgcode") String getImgVal,
            @t(a = "vcode") String getImgCode,
            @t(a = "code") String vcode,
            @t(a = "invitation_code") String invitationCode,
            @t(a = "flash_token") String flashToken);

    @f(a = "/user/cancel?protocol=1")
    e_2<Result> cancelAccount();

    @f(a = "/user/changePasswd?protocol=1")
    e_2<Result<User>> changePassword(
            @t(a = "mobile") String mobile,
            @t(a = "password") String newPassword,
            @t(a = "code") String code);

    @f(a = "/user/reg?protocol=1")
    e_2<Result<User>> register(
            @t(a = "mobile") String mobile,
            @t(a = "password") String password,
            @t(a = "code") String code);

    @f(a = "/user/rcode?protocol=1")
    e_2<Result<User>> sendVerifyCode(
            @t(a = "rtime") String getImgVal,
            @t(a = "mobile") String mobile,
            @t(a = "imgcode") String getImgCode,
            @t(a = "vcode") String vcode,
            @t(a = "ac") String action);

    @f(a = "/user/findpwd?protocol=1")
    e_2<Result<User>> resetPassword(
            @t(a = "mobile") String mobile,
            @t(a = "password") String newPassword,
            @t(a = "code") String code);

    @f(a = "/user/rimgcode?protocol=1")
    e_2<Result<ImgCodeData>> getImgCode(
            @t(a = "rand") String rand);
}
