package com.bravero.common.imsdk.chatroom;

import com.bravero.common.imsdk.model.ChatEmoji;
import com.bravero.common.imsdk.model.ChatMsg;
import com.bravero.common.imsdk.model.ChatUser;
import com.bravero.common.imsdk.model.LiveFinish;
import com.bravero.common.imsdk.model.SubtitleItem;

import java.util.List;

/**
 * 聊天室事件监听器
 */
public interface ChatRoomListener {

    /**
     * 小直播互动开启
     * @param roomId 房间id
     * @param userId 用户id
     * @param userList 房间里互动用户列表
     * @param starting true:正在直播
     */
    void onRoomStart(String roomId, String userId, List<ChatUser> userList, boolean starting);

    /**
     * @param roomId 房间id
     * @param userId 用户id
     * @param success 是否成功
     */
    void onLogin(String roomId, String userId, boolean success);

    /**
     * 直播弹幕消息
     * @param chatMsg 弹幕消息
     */
    void onPushChat(ChatMsg chatMsg);

    /**
     * 直播字幕消息
     * @param model 字幕消息
     */
    void onPushCaption(SubtitleItem model);

    /**
     * 直播结束
     * @param result 结束信息
     */
    void onPushFinish(LiveFinish result);

    /**
     * 用户登录
     * @param onlineNum 在线人数
     * @param model 用户信息
     */
    void onPushLogin(String onlineNum, ChatUser model);

    /**
     * 用户登出
     * @param onlineNum 在线人数
     * @param model 用户信息
     */
    void onPushLogout(String onlineNum, ChatUser model);

    /**
     * 删除消息
     * @param model 待删除id列表
     */
    void onPushDelMsg(List<Integer> model);

    /**
     * 表情消息
     * @param model 表情消息
     */
    void onPushLike(ChatEmoji model);

    /**
     * @我的
     * @param userId 用户id
     */
    void onPushMention(String userId);

    /**
     * 主播发消息
     * @param userId 推送中的fans字段
     */
    void onPushOwner(String userId);

    /**
     * 商品推送
     * @param chatMsg 商品信息
     */
    void onPushShop(ChatMsg chatMsg);
}
