package com.bravero.common.imsdk.chatroom;

/**
 * Hears the chat connection's living messages: a broadcast was created or has ended.
 */
public interface LivingListener {
    void onLivingCreate(String requestBody);

    void onLivingEnd(String requestBody);
}
