/*
 * Callback pair for changes to the online count and to a user.
 */
package com.bravero.common.imsdk.chatroom;

import com.bravero.common.imsdk.model.ChatUser;

public interface UserListener {
    void onOnlineNumChanged(int newNum);
    void onUserChanged(ChatUser chatUser);
}
