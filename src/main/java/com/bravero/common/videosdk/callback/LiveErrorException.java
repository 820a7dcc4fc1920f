/*
 * Carries a live-streaming error as an unchecked exception: an error code, plus either a numeric
 * extra code or a text message, and the stream creation result. The constructors are
 * package-private, so only classes in this package create it. getMessage picks a Chinese
 * user-facing sentence by error code, then appends diagnostic lines about the stream, user, device
 * and network. The text is rebuilt on every call, so the diagnostics show state at read time, not
 * throw time.
 */
package com.bravero.common.videosdk.callback;

import android.os.Build;

import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.AppVersionUtils;
import com.bravero.base_utilities.DeviceId;
import com.bravero.base_utilities.LogSwitch;
import com.bravero.common.videosdk.model.LiveCreateResult;

import java.util.Locale;

/**
 * 直播错误类
 */
public class LiveErrorException extends RuntimeException {

    /**
     * Public and mutable, so callers can branch on the code directly; it decides which sentence
     * getMessage picks.
     */
    public int errorCode = 0;
    /**
     * Set only by the int constructor; objects built with a message keep 0 here, so codes that
     * format it show "(0)".
     */
    private int extraCode = 0;
    /**
     * Set only by the String constructor and read only for codes 17 and 100. No constructor passes
     * text to the superclass, so all text comes from the overridden getMessage.
     */
    private String message = "";
    private LiveCreateResult liveCreateResult;


    /**
     * Constructors store the creation result without checking it, so it may be null; getMessage
     * guards for that.
     */
    LiveErrorException(LiveCreateResult liveCreateResult, int errorCode, int response) {
        this.liveCreateResult = liveCreateResult;
        this.errorCode = errorCode;
        this.extraCode = response;
    }

    LiveErrorException(LiveCreateResult liveCreateResult, int errorCode, String message) {
        this.liveCreateResult = liveCreateResult;
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String getMessage() {
        String errMsg = "";
        // Codes 1, 13, 2, 5, 7, 4, 6 and any unlisted code embed extraCode in the sentence. Codes
        // 17 and 100 use message. The others are fixed text.
        if (errorCode == 1) {
            errMsg = String.format(Locale.getDefault(), "连接服务器失败(%d)，请检查网络状况或稍后重试，谢谢。", extraCode);
        } else if (errorCode == 13) {
            errMsg = String.format(Locale.getDefault(), "连接直播服务器失败(%d)，请检查网络状况或稍后重试，谢谢。", extraCode);
        } else if (errorCode == 2) {
            errMsg = String.format(Locale.getDefault(), "直播服务器调度准备失败(%d)，请检查网络状况或稍后重试，谢谢。", extraCode);
        } else if (errorCode == 12) {
            errMsg = "开流失败，请检查网络状况或稍后重试，谢谢。";
        } else if (errorCode == 3) {
            errMsg = "登录信息无效，请登录后重试，谢谢。";
        } else if (errorCode == 5 || errorCode == 7) {
            errMsg = String.format(Locale.getDefault(), "由于网络原因(%d)，直播已经中断，请退出直播并重试，谢谢。", extraCode);
        } else if (errorCode == 8) {
            errMsg = "由于网络原因，直播请求超时，请检查网络状况或稍后重试，谢谢。";
        } else if (errorCode == 17) {
            // the message is returned as is, without the diagnostic details
            errMsg = message;
            return errMsg;
        } else if (errorCode == 9) {
            errMsg = "访问摄像头失败，请开启摄像头访问权限后重试，谢谢。";
        } else if (errorCode == 14) {
            errMsg = "获取sn失败，请检查网络状况或稍后重试，谢谢。";
        } else if (errorCode == 10) {
            errMsg = "访问麦克风失败，请开启录音权限后重试，谢谢。";
        } else if (errorCode == 15) {
            errMsg = "由于直播使用的网络环境发生变化，直播停止，请重新发起直播，谢谢。";
        } else if (errorCode == 16) {
            errMsg = "您的时间号登录信息已过期，请重新登录后再次重试，谢谢。";
        } else if (errorCode == 100) {
            // With the int constructor message is "", so the text ends with just the newline
            // before the diagnostics.
            errMsg = "未知内部错误，请稍后重试，谢谢。\n" + message;
        } else if (errorCode == 11) {
            errMsg = "推流调度失败，请检查网络状况或稍后重试，谢谢。";
        } else if (errorCode == 4 || errorCode == 6) {
            errMsg = String.format(Locale.getDefault(), "未知内部错误(%d)，请稍后重试，谢谢。", extraCode);
        } else {
            // Unlisted codes get the same text as 4 and 6; for example, code 99 with extraCode 500
            // yields the unknown-error sentence with "(500)".
            errMsg = String.format(Locale.getDefault(), "未知内部错误(%d)，请稍后重试，谢谢。", extraCode);
        }


        // Empty sn and push address when no creation result was supplied.
        errMsg += "\nsn：" + (liveCreateResult != null ? liveCreateResult.getSn() : "");
        errMsg += "\n推流地址：" + (liveCreateResult != null ? liveCreateResult.getWs() : "");
        // The current user may be null, as LiveRoomManager also allows; uid and name are then left
        // blank.
        errMsg += "\n用户Id：" + (UserSession.getCurrentUser() != null ? UserSession.getCurrentUser().getUid() : "");
        errMsg += "\n用户名：" + (UserSession.getCurrentUser() != null ? UserSession.getCurrentUser().getUname() : "");
        // The remaining lines come from static device, build and network helpers, read each time
        // the message is built.
        errMsg += "\n设备Id：" + DeviceId.getDeviceId();
        errMsg += "\n手机型号：" + Build.DISPLAY;
        errMsg += "\n系统版本：" + Build.VERSION.SDK_INT;
        errMsg += "\nApp版本：" + AppVersionUtils.getAppVersion();
        errMsg += "\n网络类型：" + LogSwitch.getNetworkType();
        errMsg += "\n运营商：" + LogSwitch.getOperator();
        return errMsg;
    }

}
