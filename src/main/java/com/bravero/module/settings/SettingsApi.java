package com.bravero.module.settings;

import c.c.c_2;
import c.c.e;
import c.c.f;
import c.c.l;
import c.c.o;
import c.c.q;
import c.c.t;

import com.bravero.account.user.User;
import com.bravero.module.settings.model.CheckingStatusResult;
import com.bravero.module.settings.model.InterMessageBtnStatusModel;

import common.utils.model.ModelBase;
import common.utils.model.news.Result;
import common.utils.model.news.UploadImageResultInfo;

import d.e_2;

import okhttp3.MultipartBody;

/**
 * Server field names come from the annotation strings, not the Java parameter names: cpId is sent
 * as id and sourceUid as cancel_uid. The account endpoints return the com.bravero.account.user
 * Result and ModelBase types, not the common.utils types of the same names.
 */
public interface SettingsApi {

    @f(a = "/api/messageIsClose?protocol=1")
    e_2<ModelBase<InterMessageBtnStatusModel>> fetchMessageCloseStatus();

    /**
     * closeVal is sent as given under is_close, and no range is checked here.
     */
    @f(a = "/api/messageIsCloseUpdate?protocol=1")
    e_2<ModelBase> updateMessageClose(@t(a = "is_close") int closeVal);

    @f(a = "/user/getCheckingStatus?protocol=1")
    e_2<ModelBase<CheckingStatusResult>> getCheckingStatus(@t(a = "req_pos") String reqPos);

    /**
     * This is the only endpoint that uses protocol=2. The protocol value is fixed in each path.
     */
    @e
    @o(a = "/api/feedback?protocol=2")
    e_2<Result> submitFeedback(@c_2(a = "feedback_img") String feedbackImg, @c_2(a = "safeparams") String params, @c_2(a = "safetoken") String token);

    @e
    @o(a = "/media/editUserChannel?protocol=1")
    e_2<ModelBase<Object>> editUserChannel(@c_2(a = "id") String cpId, @c_2(a = "nick_name") String nickName, @c_2(a = "description") String description, @c_2(a = "head_img") String headImg, @c_2(a = "req_pos") String reqPos);

    /**
     * 保存手机号码
     */
    @f(a = "/user/bindMobile?protocol=1")
    e_2<com.bravero.account.user.Result<User>> bindMobile(@t(a = "mobile") String mobile,
                                            @t(a = "captcha") String captcha,
                                            @t(a = "ac") String ac,
                                            @t(a = "cancel_uid") String sourceUid,
                                            @t(a = "invitation_code") String invitationCode,
                                            @t(a = "flash_token") String flashToken);

    /**
     * 上传图片
     */
    @l
    @o(a = "/api/uploadImage?protocol=1")
    e_2<ModelBase<UploadImageResultInfo>> uploadImage(@q MultipartBody.Part part);

    /**
     * 取消授权
     */
    @f(a = "/user/authCancel?protocol=1")
    e_2<com.bravero.account.user.ModelBase<User>> cancelAuth(@t(a = "cancel_uid") String uid);

    /**
     * 解除绑定
     */
    @f(a = "/user/authUntying?protocol=1")
    e_2<com.bravero.account.user.ModelBase<User>> untieAuth(@t(a = "cancel_uid") String uid);

}
